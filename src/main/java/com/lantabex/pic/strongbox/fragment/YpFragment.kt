/*
 * Lists the audio files under the app's audio path as MediaModel rows, newest first, once read and
 * write storage permissions are granted. Each resume builds a fresh empty LocalAudioAdapter, then
 * asks for permission. On full grant, the folder is read and the rows filled. A refusal sets
 * storageDenied, which stops further requests until storage is granted some other way. Tapping a
 * row, or the adapter's onClick callback, opens AudioplayActivity with the model under the key
 * "model". The MediaPlayer is tied to the lifecycle: it is paused in onPause and released in
 * onDestroy.
 */
package com.lantabex.pic.strongbox.fragment

import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.lantabex.pic.strongbox.App
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.activity.AudioplayActivity
import com.lantabex.pic.strongbox.ad.AdFragment
import com.lantabex.pic.strongbox.adapter.LocalAudioAdapter
import com.lantabex.pic.strongbox.entity.Addtype
import com.lantabex.pic.strongbox.entity.MediaModel
import com.lantabex.pic.strongbox.util.FileUtils
import kotlinx.android.synthetic.main.fragment_yp.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.startActivity
import java.io.File
import java.util.ArrayList

class YpFragment : AdFragment(), LocalAudioAdapter.Listener {
    /**
     * Posts Addtype(3), this fragment's value among the three media tabs.
     */
    override fun fragmentAdClose() {
        EventBus.getDefault().post(Addtype(3))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_yp
    }

    /**
     * Assigned only inside hasPermission when every permission is granted, the same moment the
     * adapter receives rows.
     */
    private lateinit var listdata: ArrayList<MediaModel>

    override fun initKotlinWidget() {

        topBar.setTitle("音频")
        val leftImageBtn = topBar.addLeftImageButton(R.mipmap.seting_icon, R.id.top_bar_left_image)
        leftImageBtn.setOnClickListener {
            EventBus.getDefault().post(Addtype(4))
        }
        val rightImageBtn = topBar.addRightImageButton(R.mipmap.add_icon, R.id.top_bar_right_image)
        rightImageBtn.setOnClickListener {
            showVideoAd()
            Log.i("sssssss", "initKotlinWidget: ")
        }

        // loadFiles builds the adapter, so it has to run before the click listener is attached
        // below.
        loadFiles()
        // This listener goes on the first adapter only; each resume makes a new adapter through
        // loadFiles, and this listener is not added to it.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity<AudioplayActivity>("model" to listdata[position])
        }

    }

    private lateinit var adapter: LocalAudioAdapter


    /**
     * Created with the fragment and never replaced, so the release in onDestroy ends its use for
     * good.
     */
    private val mMediaPlayer = MediaPlayer()
    fun loadFiles() {
        // Registering this fragment as the adapter's Listener routes row callbacks to onPlay and
        // onClick below.
        adapter = LocalAudioAdapter(ArrayList()).setListener(this)
        recycler_audio.layoutManager = LinearLayoutManager(activity)
        recycler_audio.adapter = adapter
        (recycler_audio.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The files are read only after both storage permissions are granted; if only some are
        // granted, a toast is shown and the list stays empty. After a refusal, a resume (closing
        // the permission dialog is one) asks again only once storage was granted elsewhere.
        if (!storageDenied || XXPermissions.isHasPermission(activity,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The request is asynchronous, so the list is filled later, in the callback, not when
            // loadFiles returns.
            getPermission()
        }


    }

    /**
     * Only ever set to true, on refusal; nothing shown here clears it.
     */
    private var storageDenied = false

    private fun getPermission() {

        XXPermissions.with(activity)
            .permission(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request(object : OnPermission {
                // isAll is true only when both requested permissions were granted; a partial grant
                // leaves the freshly built adapter empty.
                override fun hasPermission(granted: MutableList<String>?, isAll: Boolean) {
                    if (isAll) {
                        showLoading("")
                        // The cast holds because getFilesAllName returns a list made by
                        // mutableListOf, which is an ArrayList on the JVM.
                        listdata = getFilesAllName(App.getContext().audioPath) as ArrayList<MediaModel>
                        adapter.setNewInstance(listdata)
                        isEmpty()
                        hideLoading()

                    } else {
                        Toast.makeText(activity, "无法访问本地存储！", Toast.LENGTH_SHORT).show()
                    }
                }

                // Records the refusal so that later resumes skip the request while storage is
                // still missing.
                override fun noPermission(denied: MutableList<String>?, quick: Boolean) {
                    storageDenied = true
                    Toast.makeText(activity, "无法访问本地存储！", Toast.LENGTH_SHORT).show()


                }
            })

    }

    /**
     * Must run after setNewInstance; with no audio files the count is zero and layout_empty is
     * shown.
     */
    private fun isEmpty() {
        layout_empty.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    /**
     * Gives an empty list both when the folder cannot be listed (listFiles returns null) and when
     * it is empty. Otherwise, each entry in the folder, directories included, becomes a model.
     * Entries are sorted by modification time in ascending order and then reversed, so times 10,
     * 30 and 20 come out as 30, 20, 10.
     */
    fun getFilesAllName(path: String?): List<MediaModel> {
        val file = File(path)
        val files = file.listFiles()
        return if (files == null || files.isEmpty()) {
            mutableListOf()
        } else {

            val list = mutableListOf<MediaModel>()
            for (audioFile in files.sortedBy { it.lastModified() }) {
                list.add(FileUtils.getmodel(audioFile.path))
            }
            // newest entries first
            list.reverse()
            list
        }

    }

    override fun onResume() {
        super.onResume()
        loadFiles()
    }

    /**
     * Only pauses when playback is running, so a player that was never started is left alone.
     */
    override fun onPause() {
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.pause()

        }
        super.onPause()

    }

    /**
     * Released before super.onDestroy, after which the player must not be used again.
     */
    override fun onDestroy() {
        mMediaPlayer.release()
        super.onDestroy()
    }

    override fun onPlay(model: MediaModel?, playPosition: Int, position: Int) {


    }

    /**
     * The model is passed to AudioplayActivity as the adapter hands it over, even when it is null.
     */
    override fun onClick(model: MediaModel?) {
        startActivity<AudioplayActivity>("model" to model)
    }


}
