/*
 * Lists the device's audio files and lets the user preview one at a time or pick one to open in
 * CutterAudioActivity. init wires the adapter to a vertical RecyclerView and asks for storage
 * permission; only a full grant triggers MediaUtils.loadAudios behind a loading indicator. After
 * loading, the list is filled and the empty view updated. The adapter calls back into onPlay and
 * onClick, a single MediaPlayer serves all previews, and -1 is passed to updatePlayPosition
 * whenever playback stops.
 */
package com.lantabex.pic.strongbox.activity

import android.media.MediaPlayer
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.adapter.LocalAudioAdapter
import com.lantabex.pic.strongbox.entity.MediaModel
import com.lantabex.pic.strongbox.util.MediaUtils
import kotlinx.android.synthetic.main.activity_local_audio.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class LocalAudioActivity : AdActivity(), LocalAudioAdapter.Listener {
    override fun init() {
        topBar.setTitle("本地音频")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        adapter = LocalAudioAdapter(arrayListOf()).setListener(this)
        recycler_audio.layoutManager = LinearLayoutManager(this)
        recycler_audio.adapter = adapter
        (recycler_audio.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        getPermission()
        showSecondPage_SmallBanner(bannerView)
    }

    lateinit var adapter: LocalAudioAdapter

    private fun getPermission() {
        XXPermissions.with(this)
            .permission(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
            .request(object : OnPermission {

                override fun noPermission(denied: MutableList<String>?, never: Boolean) {
                    toast("无法访问本地存储！")
                }

                override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                    // A partial grant is treated like a denial and shows the same toast.
                    if (all) {
                        showLoading("")
                        MediaUtils.loadAudios(
                            this@LocalAudioActivity,
                            object : MediaUtils.LoadMediaCallback {
                                override fun callback(list: ArrayList<MediaModel>) {
                                    hideLoading()
                                    adapter.setNewInstance(list)
                                    // Runs after setNewInstance because it reads the new
                                    // itemCount.
                                    isEmpty()
                                }
                            })
                    } else {
                        toast("无法访问本地存储！")
                    }
                }
            })
    }

    fun isEmpty() {
        layout_empty.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    private var clickModel: MediaModel? = null
    override fun onClick(model: MediaModel) {
        startActivity<CutterAudioActivity>("model" to model)
        clickModel = model
        finish()
    }

    private val mMediaPlayer = MediaPlayer()

    override fun onPlay(model: MediaModel, playPosition: Int, position: Int) {
        try {
            // Tapping the item that is playing pauses it and clears the mark; tapping another
            // item, e.g. 5 while 2 plays, pauses 2 and falls through to load 5.
            if (mMediaPlayer.isPlaying){
                mMediaPlayer.pause()
                if (playPosition==position){
                    adapter.updatePlayPosition(-1)
                    return
                }
            }
            // reset returns the player to the idle state, which setDataSource needs after an
            // earlier preview.
            mMediaPlayer.reset()
            mMediaPlayer.setDataSource(model.path)
            mMediaPlayer.isLooping = false
            mMediaPlayer.prepare()
            mMediaPlayer.setOnCompletionListener {
                adapter.updatePlayPosition(-1)
            }
            mMediaPlayer.start()
            adapter.updatePlayPosition(position)
        } catch (e: Exception) {
            toast("播放失败！")
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Only a playing preview is stopped and reset when leaving the screen.
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.pause()
            mMediaPlayer.reset()
            adapter.updatePlayPosition(-1)
        }
        super.onPause()
    }

    override fun onDestroy() {
        mMediaPlayer.release()
        super.onDestroy()
    }

    override fun getContentViewId(): Int = R.layout.activity_local_audio
}
