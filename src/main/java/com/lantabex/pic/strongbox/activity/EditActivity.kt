/*
 * Edits one video and exports it. The video plays on a filtered preview surface while the user
 * trims it with a range bar, picks a filter, draws graffiti, places image and text stickers and
 * sets a crop window. Saving runs a chain of stages, each started from the previous stage's
 * success callback: an optional Mp4Composer filter pass, then an EpEditor pass that burns a
 * snapshot of the edit layer into the frame and clips it to the trim range, then an optional
 * EpEditor crop whose rectangle calc() maps from the crop window into video pixels. A progress
 * dialog stays up from save() until the chain ends. A single MediaPlayer feeds the preview and is
 * polled by a main-thread handler to update the play-time label.
 */
package com.lantabex.pic.strongbox.activity

import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.edmodo.cropper.cropwindow.edge.Edge
import com.marvhong.videoeffect.FillMode
import com.marvhong.videoeffect.IVideoSurface
import com.marvhong.videoeffect.composer.Mp4Composer
import com.marvhong.videoeffect.helper.MagicFilterFactory
import com.marvhong.videoeffect.utils.ConfigUtils
import com.lantabex.pic.strongbox.App
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.adapter.FilterAdpters
import com.lantabex.pic.strongbox.entity.FilterModels
import com.lantabex.pic.strongbox.entity.MediaModel
import com.lantabex.pic.strongbox.util.FileUtils
import com.lantabex.pic.strongbox.util.ImageUtils
import com.lantabex.pic.strongbox.util.MediaUtils
import com.lantabex.pic.strongbox.util.ThisUtils
import com.lantabex.pic.strongbox.view.TouchView
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.io.FileOutputStream
import kotlinx.android.synthetic.main.activity_fun_edit.*
import org.jetbrains.anko.startActivity

/**
 * Gets its media from the base class through initMediaModel(), and gets an int flag from the
 * intent that picks which tool is open on entry.
 */
class EditActivity : BaseFunActivity() {

    companion object {
        /**
         * Intent extra key for the starting tool. show() also passes the model under the base
         * class's paramMediaModel key.
         */
        private const val paramFlag = "FLAG"

        /**
         * A null context is ignored, so no screen is started.
         */
        fun show(context: Context?, flag: Int, model: MediaModel?) {
            context?.startActivity<EditActivity>(paramFlag to flag, paramMediaModel to model)
        }
    }

    /**
     * Starting tool, read in init(): 1 opens the crop window, 6 opens the filter panel, and any
     * other value leaves all tools closed (see initEdit).
     */
    private var flag = 0
    /**
     * Degrees read from the file's metadata in initView. calc() uses it to pick how crop
     * coordinates are mapped.
     */
    private var videoRotation = 0//视频旋转角度

    /**
     * Crop rectangle in stored-video pixels. calc() writes it just before doCrop passes it to
     * EpVideo.crop as width, height, x, y.
     */
    private var x = 0f
    private var y = 0f
    private var w = 0f
    private var h = 0f

    /**
     * Set in exportAfterFilter. Together with hasFilter, it decides in doCrop whether an uncropped
     * export is kept or deleted.
     */
    private var hasOverlayOrTrim = false//是否做过一些操作
    /**
     * Set in save() from the filter list's checked position.
     */
    private var hasFilter = false//是否做过一些操作
    /**
     * Set in doCrop from whether the crop view is showing at that moment.
     */
    private var hasCrop = false//是否做过一些操作

    private var windowWidth: Int = 0
    private var windowHeight: Int = 0
    /**
     * The default of 100 is replaced in initView by a dimension resource in pixels. It sizes image
     * stickers, and half of it is taken off the vertical drag limit of every sticker.
     */
    private var dp100 = 100

    private lateinit var filterAdapter: FilterAdpters//滤镜列表Adapter
    /**
     * Tab checkbox whose tool panel is open, or null. The tab listeners uncheck the previous tab,
     * so at most one tool is open, and back press closes it before leaving the screen.
     */
    private var currentCheckBox: CheckBox? = null

    /**
     * Created lazily on the first save and reused for later saves.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Kept so onDestroy can cancel a filter pass that is still running.
     */
    private var mMp4Composer: Mp4Composer? = null

    /**
     * Wires the top bar so that discard closes the screen and save starts the export, and turns
     * off the swipe-back gesture. It then builds the editor only if the base class accepted the
     * media model.
     */
    override fun init() {
        topBar.addLeftImageButton(R.mipmap.pic_unsave, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }
        topBar.addRightImageButton(R.mipmap.pic_save, R.id.top_bar_right_image).setOnClickListener {
            save()
        }
        topBar.updateBottomSeparatorColor(Color.TRANSPARENT)

        ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) as? SwipeBackLayout)
                ?.setEnableSwipeBack(false)//禁止右滑返回手势

        if (initMediaModel()) {
            flag = intent.getIntExtra(paramFlag, flag)
            // durationV is in milliseconds here (it is also divided by 1000 for the clip).
            // Anything over 60 000 ms shows an advice dialog, but editing continues.
            if (mMediaModel.durationV > 60000) {
                QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("视频时长大于一分钟处理时间会有点久哦，建议裁剪时长或者选择小于1分钟的视频！")
                        .addAction("知道了") { dialog, _ -> dialog.dismiss() }
                        .show()
            }
            //data available, init view
            initView()
        }

        // Runs whether or not initMediaModel succeeded, so the banner appears on both paths.
        showSecondPage_SmallBanner(bannerView)
    }

    /**
     * Reads the screen size and video rotation, hooks the preview surface to the player, then sets
     * up the trim bar, filter list, tool listeners and starting tool. Every part reads
     * mMediaModel, so this runs only after the model is loaded.
     */
    private fun initView() {
        dp100 = resources.getDimension(R.dimen.dp_100).toInt()

        windowHeight = QMUIDisplayHelper.getScreenHeight(this)
        windowWidth = QMUIDisplayHelper.getScreenWidth(this)

        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(mMediaModel.path)
        // The rotation is read once here and used by calc() to map crop coordinates. A file with
        // no rotation tag is taken as unrotated.
        val degreeStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) ?: "0"
        videoRotation = degreeStr.toInt()
        mmr.release()

        // Playback can only begin once the surface texture exists, because initMediaPlayer builds
        // its Surface from it.
        video_view.init(object : IVideoSurface {
            override fun onCreated(surfaceTexture: SurfaceTexture) {
                initMediaPlayer(surfaceTexture)
            }
        })

        tv_total_time.text = " / " + mMediaModel.duration
        video_crop_seek_bar.setVideoUri(Uri.parse(mMediaModel.path))
        video_crop_seek_bar.setCropMaxInterval(mMediaModel.durationV)
        // The time labels update only while the handles lie inside the video: the left handle
        // before the end, and the right handle above zero and at most the duration. Any other
        // position leaves the previous text.
        video_crop_seek_bar.setOnSectionChange { _, _ ->
            val leftTime = video_crop_seek_bar.leftSlideSecond
            val rightTime = video_crop_seek_bar.rightSlideSecond
            if (leftTime < mMediaModel.durationV && rightTime > 0 && rightTime <= mMediaModel.durationV) {
                tv_start_time.text = ThisUtils.updateTime2(leftTime)
                tv_end_time.text = ThisUtils.updateTime2(rightTime)
            }
        }

        // Tapping a filter sets the global type in ConfigUtils and gives the preview a fresh
        // filter from MagicFilterFactory. doFilter reads the same global, so the export uses the
        // last filter tapped.
        filterAdapter = FilterAdpters(FilterModels.getModels(this))
        filterAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            ConfigUtils.getInstance().setMagicFilterType(filterAdapter.getItem(position).type)
            video_view.setFilter(MagicFilterFactory.getFilter())
            filterAdapter.updateCheck(position)
        })
        recycler_edit_filter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_edit_filter.adapter = filterAdapter
        (recycler_edit_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Posted so that ll_tab has been measured. The graffiti panel is then raised by the tab
        // bar's height so the two do not overlap.
        ll_tab.post {
            val graffitiLp = ll_graffiti.layoutParams as ConstraintLayout.LayoutParams
            graffitiLp.bottomMargin = ll_tab.height
            ll_graffiti.layoutParams = graffitiLp
        }

        initTabListener()

        initEdit()
    }

    /**
     * Sets up looping playback on the preview surface. Once the video is prepared, it resizes the
     * video container to the video's aspect ratio inside fl_video.
     */
    private fun initMediaPlayer(surfaceTexture: SurfaceTexture) {
        try {
            mMediaPlayer.setDataSource(mMediaModel.path)
            val surface = Surface(surfaceTexture)
            mMediaPlayer.setSurface(surface)
            surface.release()
            mMediaPlayer.isLooping = true
            mMediaPlayer.setOnPreparedListener { mp ->
                val surfaceLp = fl_video_container.layoutParams
                // Fit-inside rule: a video wider than the area fills its width and the height
                // shrinks, otherwise it fills the height. Example: a 1920x1080 video in a
                // 1080x1500 area gives 1.78 > 0.72, so the container becomes 1080x607.
                if (mp.videoWidth.toFloat() / mp.videoHeight > fl_video.width.toFloat() / fl_video.height) {
                    surfaceLp.width = fl_video.width
                    surfaceLp.height = (fl_video.width.toFloat() / (mp.videoWidth.toFloat() / mp.videoHeight)).toInt()
                } else {
                    surfaceLp.width = (fl_video.height.toFloat() * (mp.videoWidth.toFloat() / mp.videoHeight)).toInt()
                    surfaceLp.height = fl_video.height
                }
                fl_video_container.layoutParams = surfaceLp
                // The crop view gets a blank bitmap exactly the container's size, so crop edge
                // coordinates are measured in that box. calc() divides by crop_view's size for the
                // same reason.
                crop_view.setImageBitmap(Bitmap.createBitmap(surfaceLp.width, surfaceLp.height, Bitmap.Config.ARGB_8888))
            }
            mMediaPlayer.prepare()
            mMediaPlayer.start()
            // 开始计时
            mHandler.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure during setup only logs and shows a toast, and the player is not started.
            Toast.makeText(this, "播放失败！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wires the two tool tabs plus the text, brush width, brush colour and undo controls.
     */
    private fun initTabListener() {
        //裁切
        cb_edit_tab1.setOnCheckedChangeListener { _, isChecked ->
            currentCheckBox = if (isChecked) {
                // Unchecking the previous tab runs that tab's own listener, which hides its panel
                // and sets currentCheckBox to null. The assignment around this block then stores
                // the new tab.
                currentCheckBox?.isChecked = false
                crop_view.visibility = View.VISIBLE
                cb_edit_tab1
            } else {
                crop_view.visibility = View.GONE
                null
            }
        }
        //滤镜
        cb_edit_tab2.setOnCheckedChangeListener { _, isChecked ->
            currentCheckBox = if (isChecked) {
                currentCheckBox?.isChecked = false
                // The filter panel slides in. Unchecking the tab calls hideTabLayout to slide it
                // out.
                ll_filter.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down_in))
                ll_filter.visibility = View.VISIBLE
                cb_edit_tab2
            } else {
                hideTabLayout(ll_filter)
                null
            }
        }
        //ib_filter_close
        ib_filter_close.setOnClickListener {
            // Closing only unchecks the tab. The filter was applied when the item was tapped, so
            // closing does not undo that choice.
            cb_edit_tab2.isChecked = false
        }
        //ib_filter_sure
        ib_filter_sure.setOnClickListener {
            cb_edit_tab2.isChecked = false
        }
        //et_edit_text
        et_edit_text.addTextChangedListener(object : TextWatcher {
            // Mirrors the typed text into tv_tag_text, which addStickerText later draws into a
            // bitmap.
            override fun afterTextChanged(s: Editable?) {
                tv_tag_text.text = et_edit_text.text
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        //画笔宽度
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Width is applied only when the drag ends. Progress 0 gives a width of 5, so the
                // width is always progress plus 5.
                graffiti_view.setNewPaintWidth(seek_bar_graffiti.progress.toFloat() + 5)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

        })
        //画笔颜色
        color_bar_view.setOnColorChangerListener { color ->
            graffiti_view.setNewPaintColor(color)
        }

        //回退
        ib_graffiti_back.setOnClickListener {
            // After undoing a path, the width and colour controls are re-synced to whatever the
            // graffiti view now reports (the bar's progress is the width less 5).
            graffiti_view.backPath()
            seek_bar_graffiti.progress = graffiti_view.paintWidth - 5
            color_bar_view.setCurrentColor(graffiti_view.paintColor)
        }
    }

    /**
     * Plays the slide-out animation and hides the view 150 ms later. A view that is not visible is
     * left alone, so the animation is not replayed.
     */
    private fun hideTabLayout(layout: View) {
        if (layout.visibility != View.VISIBLE) {
            return
        }
        layout.clearAnimation()
        layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down_out))
        layout.postDelayed({
            layout.clearAnimation()
            layout.visibility = View.GONE
        }, 150)
    }

    /**
     * Animates rl_text's y position from start to end over 200 ms. The optional listener is
     * attached before the animation starts, so it sees the whole run.
     */
    private fun startAnim(start: Float, end: Float, listenerAdapter: AnimatorListenerAdapter?) {
        ValueAnimator.ofFloat(start, end).setDuration(200).also {
            it.addUpdateListener { animation ->
                findViewById<RelativeLayout>(R.id.rl_text).y = animation.animatedValue as Float
            }
            listenerAdapter?.run {
                it.addListener(this)
            }
            it.start()
        }
    }

    /**
     * Adds a draggable image sticker, dp100 square and centred in rl_sticker. While it is held,
     * the delete label shows and turns red when the sticker is outside its limits. Releasing it
     * outside the limits removes it from the layer.
     */
    private fun addSticker(icon: Int) {
        TouchView(this).apply {
            setBackgroundResource(icon)
            layoutParams = RelativeLayout.LayoutParams(dp100, dp100).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            setLimitsX(0, QMUIDisplayHelper.getScreenWidth(this@EditActivity))
            // The vertical limit is the screen height less half a sticker. The horizontal limit is
            // the full screen width.
            setLimitsY(0, windowHeight - dp100 / 2)
            setOnLimitsListener(object : TouchView.OnLimitsListener {
                override fun OnOutLimits(x: Float, y: Float) {
                    tv_delete.setTextColor(Color.RED)
                }

                override fun OnInnerLimits(x: Float, y: Float) {
                    tv_delete.setTextColor(Color.WHITE)
                }
            })
            setOnTouchListener(object : TouchView.OnTouchListener {
                override fun onDown(view: TouchView, ev: MotionEvent) {
                    tv_delete.visibility = View.VISIBLE
                }

                override fun onMove(view: TouchView, ev: MotionEvent) {
                }

                override fun onUp(view: TouchView, ev: MotionEvent) {
                    tv_delete.visibility = View.GONE
                    if (view.isOutLimits) {
                        this@EditActivity.findViewById<RelativeLayout>(R.id.rl_sticker).removeView(view)
                    }
                }
            })
            this@EditActivity.findViewById<RelativeLayout>(R.id.rl_sticker).addView(this)
        }
    }

    /**
     * Turns the current text into a sticker. tv_tag_text is drawn into a bitmap of its own size,
     * and that bitmap becomes the TouchView's background, so later edits to the text field do not
     * change stickers already placed.
     */
    private fun addStickerText() {
        //设置背景
        TouchView(applicationContext).apply {
            layoutParams = RelativeLayout.LayoutParams(tv_tag_text.width, tv_tag_text.height).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            background = BitmapDrawable(
                Bitmap.createBitmap(
                        tv_tag_text.width,
                        tv_tag_text.height,
                        Bitmap.Config.ARGB_8888
                ).also { tv_tag_text.draw(Canvas(it)) })
            setLimitsX(0, windowWidth)
            setLimitsY(0, windowHeight - dp100 / 2)
            setOnLimitsListener(object : TouchView.OnLimitsListener {
                override fun OnOutLimits(x: Float, y: Float) {
                    tv_delete.setTextColor(Color.RED)
                }

                override fun OnInnerLimits(x: Float, y: Float) {
                    tv_delete.setTextColor(Color.WHITE)
                }
            })
            setOnTouchListener(object : TouchView.OnTouchListener {
                override fun onDown(view: TouchView, ev: MotionEvent) {
                    tv_delete.visibility = View.VISIBLE
                }

                override fun onMove(view: TouchView, ev: MotionEvent) {
                }

                override fun onUp(view: TouchView, ev: MotionEvent) {
                    tv_delete.visibility = View.GONE
                    if (view.isOutLimits) {
                        this@EditActivity.findViewById<RelativeLayout>(R.id.rl_sticker).removeView(view)
                    }
                }
            })
            this@EditActivity.findViewById<RelativeLayout>(R.id.rl_sticker).addView(this)
        }
        // Clearing the field also clears tv_tag_text through the text watcher, ready for the next
        // text.
        et_edit_text.setText("")
    }

    /**
     * Opens the starting tool by checking its tab, which runs the listeners set in
     * initTabListener, so this has to run after them. Flags 2 to 5 and any other value leave all
     * tools closed.
     */
    private fun initEdit() {
        //初始化裁切选框
        when (flag) {
            1 -> {
                cb_edit_tab1.isChecked = true
            }
            2, 3, 4, 5 -> {
            }
            6 -> {
                cb_edit_tab2.isChecked = true
            }
            else -> {
            }
        }
    }

    override fun save() {
        showProgressDialog()
        // Filter position 0 and -1 (none picked yet) are treated as "no filter". A picked filter is
        // composed first by doFilter, which hands its file on to exportAfterFilter; otherwise
        // exportAfterFilter starts here.
        hasFilter = filterAdapter.checkPosition > 0
        if (hasFilter) doFilter(mMediaModel.path) else exportAfterFilter(mMediaModel.path)
    }

    /**
     * Stops playback, then re-encodes path with the current MagicFilterFactory filter into a new
     * timestamped file. The encode keeps the aspect ratio with fit mode, keeps the sound and
     * applies no flips.
     */
    private fun doFilter(path: String) {
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.stop()
        }
        val compressVideoPath = App.getContext().videoPath + "/video_" + ImageUtils.getTimeStamp() + ".mp4"
        mMp4Composer = Mp4Composer(path, compressVideoPath) // Observe by Listener
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(MagicFilterFactory.getFilter())
                .mute(false)
                .flipHorizontal(false)
                .flipVertical(false)
                .listener(object : Mp4Composer.Listener {
                    override fun onProgress(progress: Double) {
                        println("filterVideo---onProgress: " + (progress * 100).toInt())
                    }

                    // The composer's callback is moved to the UI thread before the chain continues
                    // with the filtered file.
                    override fun onCompleted() {
                        println("filterVideo---onCompleted")
                        runOnUiThread {
                            exportAfterFilter(compressVideoPath)
                        }
                    }

                    // On failure, closes the dialog, deletes the partial output and shows an error
                    // toast. The chain stops here.
                    override fun onFailed(exception: Exception) {
                        println("filterVideo---onFailed()")
                        closeProgressDialog()
                        FileUtils.delFile(compressVideoPath)
                        Toast.makeText(this@EditActivity, "视频导出失败！", Toast.LENGTH_SHORT).show()
                    }
                })
                .start()
    }

    /**
     * Starting point of the overlay stage, taking either the source path or the filtered file.
     */
    internal fun exportAfterFilter(path: String) {
        // This is evaluated before mergeImage so that doCrop can tell whether any graffiti paths,
        // stickers or a trim were present.
        hasOverlayOrTrim = (graffiti_view.pathSum > 0 || rl_sticker.childCount > 0
                || video_crop_seek_bar.leftSlideSecond > 0 || video_crop_seek_bar.rightSlideSecond < mMediaModel.durationV)
        mergeImage(path)
    }

    /**
     * Export pipeline after save(): this overlay step burns the graffiti and stickers into the
     * video and applies the trim, then doCrop() applies the crop window if it is visible. Each
     * intermediate file is deleted once the next stage has used it, but the user's source file
     * is never deleted.
     */
    private fun mergeImage(path: String) {
        // Playback is stopped so that the snapshot and the encode do not run while the preview
        // plays.
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.stop()
        }
        Thread(Runnable {
            // Snapshot of the whole edit layer, made off the UI thread. It is rescaled to the
            // source video's width and height so that the EpDraw below can cover the frame one to
            // one at 0,0. For example, a 540x960 snapshot of a 1080x1920 video gives scaleX and
            // scaleY of 2.0.
            var bitmap = ImageUtils.getViewBitmap(fl_video_edit)
            val matrix = Matrix()
            val scaleX = mMediaModel.width * 1.0f / bitmap.width
            val scaleY = mMediaModel.height * 1.0f / bitmap.height
            matrix.postScale(scaleX, scaleY)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

            // Temporary PNG in the cache path, named with a millisecond stamp. PNG is lossless, so
            // the quality value of 100 has no effect.
            val tempPicPath = App.getContext().cacheTempPath + System.currentTimeMillis() + ".png"
            FileOutputStream(File(tempPicPath)).use { fOut ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            }
            // The EpVideo is built back on the UI thread, where the trim bar's values are read.
            runOnUiThread {
                val epVideo = EpVideo(path)
                epVideo.addDraw(EpDraw(tempPicPath, 0, 0, mMediaModel.width, mMediaModel.height, false))
                //剪切
                val startTime = video_crop_seek_bar.leftSlideSecond / 1000f
                epVideo.clip(startTime, video_crop_seek_bar.rightSlideSecond / 1000f - startTime)
                //保存视频到本地
                val compressVideoPath = App.getContext().videoPath + "/video_" + ImageUtils.getTimeStamp() + ".mp4"
                EpEditor.exec(epVideo, EpEditor.OutputOption(compressVideoPath), object : OnEditorListener {
                    override fun onSuccess() {
                        // path differs from the model's path only when it is doFilter's output, so
                        // only that intermediate file is deleted.
                        if (path != mMediaModel.path) {
                            FileUtils.delFile(path)
                        }
                        runOnUiThread {
                            doCrop(compressVideoPath)
                        }
                    }

                    override fun onFailure() {
                        FileUtils.delFile(compressVideoPath)
                        if (path != mMediaModel.path) {
                            FileUtils.delFile(path)
                        }
                        runOnUiThread {
                            closeProgressDialog()
                            Toast.makeText(this@EditActivity, "视频导出失败！", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onProgress(progress: Float) {
                    }
                })
            }
        }).start()
    }


    /**
     * Clips path to the trim range, without any overlay, and passes the result on to doCrop. It
     * deletes its input and cleans up on failure the same way the clip step in mergeImage does.
     */
    private fun doClip(path: String) {
        runOnUiThread {
            val epVideo = EpVideo(path)
            //剪切
            val startTime = video_crop_seek_bar.leftSlideSecond / 1000f
            epVideo.clip(startTime, video_crop_seek_bar.rightSlideSecond / 1000f - startTime)
            //保存视频到本地
            val compressVideoPath = App.getContext().videoPath + "/video_" + ImageUtils.getTimeStamp() + ".mp4"
            EpEditor.exec(epVideo, EpEditor.OutputOption(compressVideoPath), object : OnEditorListener {
                override fun onSuccess() {
                    if (path != mMediaModel.path) {
                        FileUtils.delFile(path)
                    }
                    runOnUiThread {
                        doCrop(compressVideoPath)
                    }
                }

                override fun onFailure() {
                    FileUtils.delFile(compressVideoPath)
                    runOnUiThread {
                        closeProgressDialog()
                        Toast.makeText(this@EditActivity, "视频导出失败！", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onProgress(progress: Float) {
                }
            })
        }
    }

    /**
     * Final stage. If the crop window is showing, it crops path to the rectangle from calc(). On
     * success it deletes the intermediate input, passes the output to
     * MediaUtils.refreshSystemMedia, shows a toast and closes the screen. Otherwise the previous
     * stage's output is the final file.
     */
    internal fun doCrop(path: String) {
        // Only whether the crop tab is open at save time counts. A window that was moved and then
        // closed is ignored.
        hasCrop = crop_view.visibility == View.VISIBLE
        if (hasCrop) {
            if (mMediaPlayer.isPlaying) {
                mMediaPlayer.stop()
            }
            calc()
            val epVideo = EpVideo(path)
            epVideo.crop(w, h, x, y)
            val compressVideoPath = App.getContext().videoPath + "/video_" + ImageUtils.getTimeStamp() + ".mp4"
            EpEditor.exec(epVideo, EpEditor.OutputOption(compressVideoPath), object : OnEditorListener {
                override fun onSuccess() {
                    if (path != mMediaModel.path) {
                        FileUtils.delFile(path)
                    }
                    runOnUiThread {
                        closeProgressDialog()
                        MediaUtils.refreshSystemMedia(this@EditActivity, compressVideoPath)
                        Toast.makeText(this@EditActivity, "导出成功~", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }

                override fun onFailure() {
                    FileUtils.delFile(compressVideoPath)
                    runOnUiThread {
                        closeProgressDialog()
                        Toast.makeText(this@EditActivity, "视频导出失败！", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onProgress(progress: Float) {
                }
            })
        } else {
            closeProgressDialog()
            // If nothing was drawn, trimmed, filtered or cropped, the success message is skipped and
            // the output at path, the whole video again, is dropped, so nothing lands in the vault.
            if (hasOverlayOrTrim || hasFilter) {
                MediaUtils.refreshSystemMedia(this, path)
                Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                FileUtils.delFile(path)
                Toast.makeText(this, "您未做任何操作，无需导出！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Converts the crop window's edges from crop_view pixels to stored-video pixels by scaling
     * with frameW/rx and frameH/ry. For 90 and 270 degrees the displayed frame is the stored frame
     * turned, so frame width and height swap and the axes are mapped back. The Edge coordinates
     * are shared statics of the cropper library.
     */
    private fun calc() {
        val frameW: Float//视频宽高
        val frameH: Float
        val rx: Float//裁剪控件宽高
        val ry: Float
        when (videoRotation) {
            90, 270 -> {
                frameW = mMediaModel.height.toFloat()
                frameH = mMediaModel.width.toFloat()
                rx = crop_view.width.toFloat()
                ry = crop_view.height.toFloat()
            }
            else -> {
                frameW = mMediaModel.width.toFloat()
                frameH = mMediaModel.height.toFloat()
                rx = crop_view.width.toFloat()
                ry = crop_view.height.toFloat()
            }
        }
        // Example at 0 degrees: a 1080x1920 video, a 540x960 crop_view and edges left 100, right
        // 440, top 200, bottom 700 give a scale of 2, so x 200, y 400, w 680, h 1000.
        val farLeft = Edge.LEFT.coordinate * frameW / rx
        val farRight = Edge.RIGHT.coordinate * frameW / rx
        val nearTop = Edge.TOP.coordinate * frameH / ry
        val nearBottom = Edge.BOTTOM.coordinate * frameH / ry
        when (videoRotation) {
            // Example at 90 degrees: a stored 1920x1080 video with the same view and edges gives
            // farLeft 200, farRight 880, nearTop 400, nearBottom 1400. That yields x 400, w 1000,
            // h 680 and y = 1080 - (680 + 200) = 200.
            90 -> {
                x = nearTop
                w = nearBottom - nearTop
                h = farRight - farLeft
                y = mMediaModel.height - (h + farLeft)
            }
            // At 270 degrees x is measured from the far side instead. With the numbers from the
            // 90-degree case, x = 1920 - (1000 + 400) = 520 and y = 200.
            270 -> {
                w = nearBottom - nearTop
                h = farRight - farLeft
                x = mMediaModel.width - (w + nearTop)
                y = farLeft
            }
            else -> {
                x = farLeft
                y = nearTop
                w = farRight - farLeft
                h = nearBottom - nearTop
            }
        }
    }

    /**
     * Built once as non-cancelable, so back cannot dismiss it during an export, and shown again on
     * later saves.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            val root = View.inflate(this, R.layout.dialog_edit_video, null)
            builder.setView(root)
            progressDialog = builder.create()
        }
        progressDialog?.show()
    }

    /**
     * Exceptions from dismiss are only logged, so the stage callback that calls this still goes on
     * to its toast.
     */
    internal fun closeProgressDialog() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single player for the screen's whole life: set up in initMediaPlayer, paused and resumed
     * with the activity, and released in onDestroy.
     */
    private val mMediaPlayer = MediaPlayer()

    /**
     * Last known position in ms. It is written about every 50 ms while playing and again on pause,
     * and onResume seeks back to it.
     */
    var msec = 0
    /**
     * Main-thread polling loop. Each message reads the position, updates tv_play_time and
     * schedules the next pass 50 ms later. The loop ends when the player is not playing, so
     * start() must be called again after playback resumes.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        private val runnable = Runnable {
            start()
        }

        fun start() {
            sendEmptyMessage(0)
        }

        override fun handleMessage(msg: Message) {
            if (!mMediaPlayer.isPlaying) {
                return
            }
            msec = mMediaPlayer.currentPosition
            findViewById<TextView>(R.id.tv_play_time).text = ThisUtils.updateTime2(msec.toLong())
            postDelayed(runnable, 50)
        }
    }

    override fun onResume() {
        super.onResume()
        // Seeks to the saved position, then restarts playback and the polling loop.
        mMediaPlayer.seekTo(msec)
        mMediaPlayer.start()
        mHandler.start()
    }

    override fun onPause() {
        // The position is saved before pausing so that onResume can seek back to it.
        msec = mMediaPlayer.currentPosition
        if (mMediaPlayer.isPlaying) mMediaPlayer.pause()
        super.onPause()
    }

    /**
     * Back first closes the open tool. Only when no tool is open does it fall through to the
     * default behaviour.
     */
    override fun doOnBackPressed() {
        when (currentCheckBox) {
            null -> super.doOnBackPressed()
            else -> currentCheckBox?.isChecked = false
        }
    }

    override fun onDestroy() {
        // Cancels any filter pass still running before the player is released.
        mMp4Composer?.cancel()
        mMediaPlayer.release()
        super.onDestroy()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_fun_edit
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }
}
