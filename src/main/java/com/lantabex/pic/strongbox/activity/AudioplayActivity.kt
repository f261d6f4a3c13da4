/*
 * Plays one audio file passed as a MediaModel under the "model" extra, with play/pause, elapsed
 * and total time, and a progress bar. initView prepares the player synchronously, which fills
 * endTime. A play tap starts the player along with PlaybackHandler, whose ticks re-post every 50
 * ms to refresh the UI until playback stops. msec carries the position across onPause and
 * onResume, and onDestroy clears pending ticks before releasing the player.
 */
package com.lantabex.pic.strongbox.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.entity.MediaModel
import com.lantabex.pic.strongbox.util.ThisUtils
import com.qmuiteam.qmui.arch.SwipeBackLayout
import kotlinx.android.synthetic.main.activity_audioplay.*

import android.media.MediaPlayer

class AudioplayActivity : AdActivity() {

    private lateinit var mediaModel: MediaModel

    override fun init() {
        topBar.setTitle("音频")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        val model = intent.getSerializableExtra("model")
        if (model is MediaModel) {
            ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) as? SwipeBackLayout)
                ?.setEnableSwipeBack(false) //设置禁用滑动
            mediaModel = model
            initView()
            showSecondPage_SmallBanner(bannerView)
        } else {
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    val mMediaPlayer = MediaPlayer()

    private fun initView() {
        mMediaPlayer.setDataSource(mediaModel.path)
        mMediaPlayer.isLooping = false
        // Attached before prepare(), so it fires and sets endTime.
        mMediaPlayer.setOnPreparedListener {
            findViewById<TextView>(R.id.tv_end_time).text =
                ThisUtils.updateTime(mMediaPlayer.duration)
            endTime = mMediaPlayer.duration
        }
        mMediaPlayer.prepare()

        mMediaPlayer.setOnCompletionListener {
            ib_play.setImageResource(R.mipmap.ic_sound_record_start)
        }
        tv_audio_name.text = mediaModel.name
    }

    /**
     * Position in ms, saved by a pause tap or onPause; onResume seeks to it, so the first resume
     * seeks to 0.
     */
    private var msec = 0

    fun onBtnClick(v: View) {
        if (v == ib_play) {
            if (mMediaPlayer.isPlaying) {
                msec = mMediaPlayer.currentPosition// 暂停时记录当前的播放进度
                ib_play.setImageResource(R.mipmap.ic_sound_record_start)
                mMediaPlayer.pause()
            } else {
                ib_play.setImageResource(R.mipmap.ic_sound_record_pause)
                mMediaPlayer.start()
                mHandler.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mMediaPlayer.seekTo(msec)//跳转到指定位置进行播放
    }

    override fun onPause() {
        msec = mMediaPlayer.currentPosition
        ib_play.setImageResource(R.mipmap.ic_sound_record_start)
        if (mMediaPlayer.isPlaying) mMediaPlayer.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // The progress ticks read the player, so they are dropped before it is released.
        mHandler.removeCallbacksAndMessages(null)
        mMediaPlayer.release()
        super.onDestroy()
    }

    /**
     * endTime is the duration in ms from the prepared listener, used both as the progress
     * denominator and as the stop bound; startTime is where the player is sent when a run ends.
     */
    var endTime = 0
    var startTime = 0
    private val mHandler = PlaybackHandler(Looper.getMainLooper())

    @SuppressLint("HandlerLeak")
    inner class PlaybackHandler(looper: Looper) : Handler(looper) {
        fun start() {
            sendEmptyMessage(0)
        }

        override fun handleMessage(msg: Message) {
            Log.i("ssssss", "handleMessage: " + mMediaPlayer.currentPosition)
            Log.i("ssssss","endTime : "+endTime)
            //自定义进度条
            if (mMediaPlayer.currentPosition != 0) {

                // The bar is set as a percentage: position 30000 of endTime 120000 gives 30000 /
                // 120000.0 * 100 = 25.0, so progress 25; a zero position leaves the bar untouched.
                val pos: Double = mMediaPlayer.currentPosition / endTime.toDouble() * 100
                findViewById<ProgressBar>(R.id.pb_main_download).setProgress(pos.toInt());
                Log.i("Sssss", "pos: $pos")
            }

            findViewById<TextView>(R.id.tv_start_time).text =
                ThisUtils.updateTime(mMediaPlayer.currentPosition)
            // Reposts only while playing and before endTime; once that fails, the loop ends, the
            // player is paused if still running, sent to startTime and the icon reset.
            if (mMediaPlayer.isPlaying && mMediaPlayer.currentPosition < endTime) {
                postDelayed(runnable, 50)
            } else {  //播放结束，回到起始位置
                Log.i("ssssss", "handleMessage: " + mMediaPlayer.currentPosition)
                if (mMediaPlayer.isPlaying) {
                    mMediaPlayer.pause()
                }
                mMediaPlayer.seekTo(startTime)
                ib_play.setImageResource(R.mipmap.ic_sound_record_start)
            }
        }

        // Posted with a 50 ms delay, it calls start() to queue the next message, which keeps the
        // loop going.
        private val runnable = Runnable { start() }
    }

    override fun getContentViewId(): Int = R.layout.activity_audioplay
}
