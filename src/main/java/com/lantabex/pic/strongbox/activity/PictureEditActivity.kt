/*
 * A picture editor that loads the image named by the "picturePath" extra into a BeautifyImageView.
 * Three checkboxes act as a tab group of filter, crop and paint, each backed by a fragment shown
 * in fl_picture_edit. onCheckedChanged keeps at most one box checked, swaps the panel through
 * updateFragment, and switches the image view's crop and paint modes. The public methods below
 * forward editing actions to that view, and the crop and paint commits also close their panel. The
 * top bar can save and finish, or finish without saving, and back asks for confirmation first.
 */
package com.lantabex.pic.strongbox.activity

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Toast
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools
import com.muzhi.camerasdk.library.utils.PhotoUtils
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.base.BaseFragment
import com.lantabex.pic.strongbox.fragment.CropFragment
import com.lantabex.pic.strongbox.view.BeautifyImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.cyvevel.three.mirror.fragment.FilterFragment
import com.cyvevel.three.mirror.fragment.PaintFragment
import com.yyx.beautifylib.view.CropImageView

class PictureEditActivity : AdActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * The panel now on screen; updateFragment hides it when a different one is shown.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * Each panel fragment is created on its first selection and reused after that.
     */
    private var filterFragment: FilterFragment? = null

    private var cropFragment: CropFragment? = null

    private var paintFragment: PaintFragment? = null

    /**
     * Set in init only after the extra has been checked as non-empty, and then read by the loading
     * thread.
     */
    private lateinit var picturePath: String

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }
    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("")
        findViewById<QMUITopBarLayout>(R.id.topBar).setBackgroundColor(resources.getColor(R.color.black));
        // The left button finishes without calling save, so unsaved edits are dropped.
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftImageButton(R.mipmap.pic_unsave, R.id.top_bar_left_image)
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(R.mipmap.pic_save, R.id.top_bar_right_image)
            .setOnClickListener {
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).save()
                Toast.makeText(this,"保存成功！",Toast.LENGTH_LONG).show()
                finish()
            }
        // A missing or empty path ends the screen before any listener, loading indicator or thread
        // is started.
        val picturePath = intent.getStringExtra("picturePath")
        if (picturePath.isNullOrEmpty()) {
            finish()
            return
        }
        this.picturePath = picturePath
        // Listeners are registered before the loading thread checks a box, so that first check
        // opens a panel.
        initViewListener()
        showLoading("")
        // The bitmap is decoded off the main thread, then runOnUiThread sets it on the view and
        // picks the first tab.
        Thread{
            val bitmap = PhotoUtils.getBitmap(this.picturePath)
            runOnUiThread {
                hideLoading()
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(bitmap)
                // A type of 3 opens crop and 4 opens paint; any other value, including the default
                // 1 when the extra is absent, opens filter.
                when (intent.getIntExtra("type", 1)) {
                    3 -> {
                        findViewById<CheckBox>(R.id.cb_picture_edit3).isChecked = true
                    }
                    4 -> {
                        findViewById<CheckBox>(R.id.cb_picture_edit4).isChecked = true
                    }
                    else -> {
                        findViewById<CheckBox>(R.id.cb_picture_edit1).isChecked = true
                    }
                }
            }
        }.start()
        showSecondPage_SmallBanner(findViewById<FrameLayout>(R.id.bannerView))
    }

    private fun initViewListener() {
        findViewById<CheckBox>(R.id.cb_picture_edit1).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_picture_edit3).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_picture_edit4).setOnCheckedChangeListener(this)
    }

    /**
     * Unchecking hides the panel container, and unchecking crop also turns crop mode off. Checking
     * shows the chosen fragment, sets the view's modes and unchecks the other two boxes. Each
     * uncheck calls back into this listener with isChecked false, which hides the container again.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(!isChecked){
            findViewById<FrameLayout>(R.id.fl_picture_edit).visibility = View.GONE
            if(buttonView == findViewById<CheckBox>(R.id.cb_picture_edit3)){
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(false)
            }
        } else {
            if(buttonView == findViewById<CheckBox>(R.id.cb_picture_edit1)) {
                if(filterFragment == null){
                    filterFragment = FilterFragment()
                }
                updateFragment(filterFragment!!)
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(false)
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(false)
                findViewById<CheckBox>(R.id.cb_picture_edit3).isChecked = false
                findViewById<CheckBox>(R.id.cb_picture_edit4).isChecked = false
            }
            else if(buttonView == findViewById<CheckBox>(R.id.cb_picture_edit3)) {
                if(cropFragment == null){
                    cropFragment = CropFragment()
                }
                updateFragment(cropFragment!!)
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(false)
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(true)
                findViewById<CheckBox>(R.id.cb_picture_edit1).isChecked = false
                findViewById<CheckBox>(R.id.cb_picture_edit4).isChecked = false
            }
            else if(buttonView == findViewById<CheckBox>(R.id.cb_picture_edit4)) {
                if(paintFragment == null){
                    paintFragment = PaintFragment()
                }
                updateFragment(paintFragment!!)
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(true)
                findViewById<BeautifyImageView>(R.id.biv_picture_edit).isCrop(false)
                findViewById<CheckBox>(R.id.cb_picture_edit1).isChecked = false
                findViewById<CheckBox>(R.id.cb_picture_edit3).isChecked = false
            }
        }
    }

    /**
     * A fragment is added once and later only shown, so its state survives tab switches; the
     * previous one is hidden in the same transaction.
     */
    private fun updateFragment(fragment: BaseFragment){
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fl_picture_edit, fragment)
        }
        currentFragment?. let {
            if (it != fragment) {
                transaction.hide(it)
            }
        }
        currentFragment = fragment
        transaction.commit()
        // The delay matters because onCheckedChanged unchecks the other boxes after this call, and
        // those callbacks hide the container at once; showing it 100 ms later leaves it visible.
        findViewById<FrameLayout>(R.id.fl_picture_edit).postDelayed({
            findViewById<FrameLayout>(R.id.fl_picture_edit).visibility = View.VISIBLE
        }, 100L)

    }

    fun updateFilter(type: ImageFilterTools.FilterType?){
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).addFilter(type)
    }

    fun addStickers(resource: Int) {
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).addSticker(resource)
    }

    fun setCrop(model: CropImageView.CropMode) {
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setCropMode(model)
    }

    /**
     * Unchecking fires onCheckedChanged, which hides the panel and calls isCrop(false).
     */
    fun closeCrop() {
        findViewById<CheckBox>(R.id.cb_picture_edit3).isChecked = false
    }

    /**
     * The listener runs inside closeCrop, so crop mode is already off before crop() runs on the
     * view.
     */
    fun crop() {
        closeCrop()
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).crop()
    }

    fun updatePaintView(color: Int, width: Float) {
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).updatePaintView(color, width)
    }

    fun setEraser(eraser: Boolean) {
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setEraser(eraser)
    }

    /**
     * Commits the strokes first, then unchecks the paint box to hide the panel and turns paint
     * mode off.
     */
    fun surePaint() {
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).surePaint()
        findViewById<CheckBox>(R.id.cb_picture_edit4).isChecked = false
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(false)
    }

    /**
     * Cancel only dismisses the dialog; the base back behaviour runs only after confirm.
     */
    override fun doOnBackPressed() {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("确认退出图片编辑？")
            .addAction("取消") { dialog: QMUIDialog, _: Int -> dialog.dismiss() }
            .addAction("确定") { dialog: QMUIDialog, _: Int ->
                dialog.dismiss()
                super.doOnBackPressed()
            }
            .show()
    }
}
