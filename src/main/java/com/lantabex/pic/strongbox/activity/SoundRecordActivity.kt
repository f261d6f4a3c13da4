/*
 * Records microphone audio to a WAV file and, once it is saved, opens the audio cutter screen with
 * it. init requests permissions and wires the buttons, and record() either stops the current take
 * or starts a fresh one. The status listener sets startRecord, swaps the button labels, starts the
 * once-per-second duration timer and feeds samples to the wave view. It also stores the save
 * outcome in recordSuccess, which sure() reads to choose between a warning dialog and posting the
 * completion event.
 */
package com.lantabex.pic.strongbox.activity

import android.Manifest
import android.app.Activity
import android.media.AudioFormat
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.lantabex.pic.strongbox.App
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.entity.MessageEvent
import com.lantabex.pic.strongbox.util.FileUtils
import com.lantabex.pic.strongbox.util.ImageUtils
import com.lantabex.pic.strongbox.util.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_sound_record.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import tech.oom.idealrecorder.IdealRecorder
import tech.oom.idealrecorder.StatusListener

class SoundRecordActivity : AdActivity() {

    private val handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var idealRecorder: IdealRecorder
    private lateinit var recordConfig: IdealRecorder.RecordConfig

    private var startTime: Long = 0
    private var startRecord = false

    /**
     * Outcome of the last take as read by sure(): 0 means nothing saved yet, 1 means the save
     * failed and 2 means it was saved.
     */
    private var recordSuccess = 0
    private var savePath: String? = null

    /**
     * Starts as true, so record() works until a permission callback sets it false.
     */
    private var havePermission = true

    override fun getContentViewId() = R.layout.activity_sound_record

    override fun init() {

        topBar.setTitle("录音")
        topBar.addLeftBackImageButton().setOnClickListener{ finish() }
        topBar.addRightImageButton(R.mipmap.ic_top_bar_sure,R.id.top_bar_right_image)
            .setOnClickListener{ sure() }

        idealRecorder = IdealRecorder.getInstance()
        // Mono 16-bit PCM at 22050 Hz from the microphone, applied again on every start in
        // record().
        recordConfig = IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)

        getPermission()

        //绑定录音按钮
        ib_sound_record.setOnClickListener{ record() }
        showSecondPage_SmallBanner(bannerView)
    }

    private fun getPermission(){
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermission {

                    override fun hasPermission(granted: MutableList<String>?, isAll: Boolean) {
                        // isAll is false when only some of the three permissions were granted, and
                        // recording is then disabled just as in a full denial.
                        if (isAll) {
                            havePermission = true
                        }else{
                            havePermission = false
                            Toast.makeText(this@SoundRecordActivity,"获取权限失败，录音无法使用！",Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun noPermission(denied: MutableList<String>?, quick: Boolean) {
                        Toast.makeText(this@SoundRecordActivity,"获取权限失败，录音无法使用！",Toast.LENGTH_SHORT).show()
                        havePermission = false
                    }
                })
    }

    private fun record(){

        if ( !havePermission ){
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("您未授予相关权限，录音无法使用！")
                    .addAction("确定"){ dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            return
        }

        // 正在录音时，关闭录音
        if ( startRecord ){
            idealRecorder.stop()
            return
        }

        // 将录音文件删除
        if (!savePath.isNullOrEmpty()){

            MediaUtils.deleteAudio(this,savePath)
            FileUtils.delFile(savePath)

        }

        savePath = App.getContext().audioPath + "/record_" + ImageUtils.getTimeStamp()+".wav"
        idealRecorder.setRecordFilePath(savePath)
        idealRecorder.setRecordConfig(recordConfig)
                .setMaxRecordTime(Int.MAX_VALUE)
                .setVolumeInterval(200)
        idealRecorder.setStatusListener(getStatusListener())
        idealRecorder.start()
    }

    private fun getStatusListener(): StatusListener {
        return object : StatusListener{

            override fun onStartRecording() {
                startRecord = true
                // Starts the duration timer, which keeps rescheduling itself for as long as
                // startRecord stays true.
                handler.post(runnable)

                ib_sound_record.setImageResource(R.mipmap.ic_sound_record_pause)
                tv_sound_record.text = "停止录音"
            }

            override fun onStopRecording() {
                startRecord = false

                ib_sound_record.setImageResource(R.mipmap.ic_sound_record_start)
                tv_sound_record.text = "重新录音"
            }

            override fun onRecordData(data: ShortArray, length: Int) {
                // Thins the samples for display: with a length of 1200, samples 0, 60, … 1140 are
                // drawn, which is 20 points per buffer.
                for ( i in 0 until length step 60 ){

                    wave_view.addData(data[i])

                }
            }

            override fun onFileSaveFailed(error: String?) {
                recordSuccess = 1
                MediaUtils.deleteAudio(this@SoundRecordActivity,savePath)
                FileUtils.delFile(savePath)
                Toast.makeText(this@SoundRecordActivity,"录音保存失败！", Toast.LENGTH_SHORT).show()
            }

            override fun onFileSaveSuccess(fileUri: String?) {
                recordSuccess = 2
                ImageUtils.refreshSystemMedia(this@SoundRecordActivity,savePath)
                Toast.makeText(this@SoundRecordActivity,"录音已保存！", Toast.LENGTH_SHORT).show()
                // 启动剪切
                val model = FileUtils.getmodel(savePath)
                // On success the editor opens and this screen closes, so sure() is reached with 2
                // only if finish has not yet taken effect. A take stopped by leaving the screen is
                // kept, but opens no editor.
                if (isDestroyed) return
                startActivity<CutterAudioActivity>("model" to model)
                finish()
            }

        }
    }

    private val runnable: Runnable = object : Runnable {

        override fun run() {
            // handler自带方法实现定时器
            val now = SystemClock.uptimeMillis()
            // Aligns ticks to whole seconds of uptime, so at now = 12345 the next tick is at 12345
            // + 655 = 13000.
            val next = now + ( 1000 - now % 1000 )
            if (startRecord) {

                handler.postAtTime(this, next)

                // The first tick of a take marks its start, and the first tick after a stop takes
                // the else branch and resets startTime to 0 for the next take.
                if (startTime==0L){
                    startTime = now
                }
                // Integer division splits the elapsed seconds, so 3725 seconds are shown as
                // 01:02:05.
                val time = (now - startTime) / 1000
                val second = time % 60
                val minute = time / 60 % 60
                val hour = time / 60 / 60

                tv_sound_record_duration.text = String.format("%02d:%02d:%02d", hour, minute, second)

            }else{
                startTime = 0
            }
        }
    }

    /**
     * Leaving the screen stops a running recording and its timer.
     */
    override fun onDestroy() {
        // The pending tick is removed first so the timer no longer updates views, and stop() then
        // ends any take that is still running.
        handler.removeCallbacks(runnable)
        idealRecorder.stop()
        super.onDestroy()
    }

    private fun sure(){

        // Only a saved take (2) posts the event and returns RESULT_OK, while 0 and 1 just explain
        // why confirming is refused.
        when(recordSuccess){
            0 -> QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("录音未开始或结束！")
                    .addAction("确定"){ dialog, _ -> dialog.dismiss() }
                    .show()
            1 -> QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("录音保存失败，无法进行确认操作！")
                    .addAction("确定"){ dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            2 -> {
                //EventBus 发送语音录制完成事件
                EventBus.getDefault().post(MessageEvent.soundRecordTurnEvent())
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

}
