/*
 * Hosts a three-tab pager for photo, video and recording pages, plus a left sliding menu and a
 * shared overlay (addd) of capture and pick buttons whose meaning depends on the field type.
 * Addtype events arriving through EventBus go to onAddtype, which stores the type, swaps the
 * overlay icons and shows it, or opens the sliding menu for type 4. The capture and pick buttons
 * hide the overlay, request storage and camera permissions, and on a full grant branch on type to
 * open the camera, the gallery or an audio screen, passing the first picked item to an editor
 * activity. init registers with EventBus and onDestroy unregisters.
 */
package com.lantabex.pic.strongbox.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.ad.AdConfig
import com.lantabex.pic.strongbox.ad.AdManager
import com.lantabex.pic.strongbox.adapter.FragmentAdapter
import com.lantabex.pic.strongbox.base.BaseFragment
import com.lantabex.pic.strongbox.entity.Addtype
import com.lantabex.pic.strongbox.fragment.BlankFragment
import com.lantabex.pic.strongbox.fragment.MineFragment
import com.lantabex.pic.strongbox.fragment.YpFragment
import com.lantabex.pic.strongbox.util.FileUtils
import com.lantabex.pic.strongbox.util.GlideEngine
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MainActivity : AdActivity() {
    /**
     * Registration comes before initView so the subscription is in place as soon as the screen is
     * built. showDialogAd runs last because it needs bannerView from the inflated layout.
     */
    override fun init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        EventBus.getDefault().register(this)
        initView()
        showDialogAd()
    }

    /**
     * Stays null until initView builds the menu, so onAddtype uses a safe call and a type 4 event
     * arriving earlier simply does nothing.
     */
    private var slidingMenu: SlidingMenu? = null
    private fun showDialogAd() {
        // When ads are disabled, neither the full-screen video ad nor the banner is loaded.
        if (AdConfig.adDisable) {
            return
        }
        AdManager.getInstance().setActivity(this).loadFullVideoAd(false)
        // Hands the layout's bannerView to the inherited banner helper.
        showSecondPage_SmallBanner(bannerView)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_main
    }

    /**
     * Tabs are added before initPages binds them to the pager, so the tabs already exist when
     * setupWithViewPager runs.
     */
    private fun initView() {
        initTabs()
        initPages()
        initListener()
        // The menu is attached to the activity content and inflated before the findViewById calls
        // below, so those calls can also reach icons inflated from the menu layout.
        val menu = SlidingMenu(this)
        slidingMenu = menu
        menu.mode = SlidingMenu.LEFT
        //设置触摸屏幕的模式
        menu.touchModeAbove = SlidingMenu.TOUCHMODE_FULLSCREEN
        // Behind offset is in pixels: with the menu open, 180 px of the main content stays visible
        // at the edge.
        menu.setBehindOffset(180)
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT)
        menu.setMenu(R.layout.layout_sliding_menu)
        menu.setOffsetFadeDegree(0.4f)
        // The four menu icons open feedback, about, the privacy policy and the user agreement.
        findViewById<ImageView>(R.id.iv_yj).setOnClickListener {
            startActivity<FeedbackActivity>()

        }
        findViewById<ImageView>(R.id.iv_gy).setOnClickListener {
            startActivity<AboutUsActivity>()

        }
        findViewById<ImageView>(R.id.iv_ysxy).setOnClickListener {
            PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy)

        }
        findViewById<ImageView>(R.id.iv_yhxy).setOnClickListener {
            PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement)

        }

    }

    private fun initListener() {
        // The overlay is hidden before the permission request, so it closes whether or not the
        // permissions are granted.
        iv_play.setOnClickListener {
            addd.visibility = View.GONE
            // All three permissions are asked for together. A partial grant reaches hasPermission
            // with all false and launches nothing.
            XXPermissions.with(this@MainActivity)
                .permission(
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.CAMERA,
                )
                .request(object : OnPermission {
                    // The denied list and the never flag are ignored. The user only gets a dialog
                    // saying the feature cannot be used, with a single button that dismisses it.
                    override fun noPermission(denied: MutableList<String>, never: Boolean) {
                        QMUIDialog.MessageDialogBuilder(this@MainActivity)
                            .setMessage("未授予相应权限，功能无法使用！")
                            .addAction("确定", object : QMUIDialogAction.ActionListener {
                                override fun onClick(dialog: QMUIDialog, index: Int) {
                                    dialog.dismiss()
                                }
                            })
                            .show();

                    }


                    // The value of type is read when the grant arrives, not when the button was
                    // tapped.
                    override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                        if (all) {
                            // Type 1 captures a photo, 2 records a video and 3 opens the sound
                            // recorder. Any other value does nothing.
                            when (type) {
                                1 -> {
                                    // Opens the system camera in image mode through
                                    // PictureSelector, with Glide as the image engine. Results
                                    // come back through the listener below.
                                    PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isCamera(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            override fun onResult(result: MutableList<LocalMedia>) {
                                                Log.i("ssssss", "onResult: " + result)
                                                // The photo editor receives type 1 and a path
                                                // resolved from the first captured item.
                                                startActivity<PictureEditActivity>(
                                                    Pair(
                                                        "type",
                                                        1
                                                    ),
                                                    Pair(
                                                        "picturePath",
                                                        FileUtils.getGalleryMediaPath(result.get(0))
                                                    )
                                                )

                                            }

                                            override fun onCancel() {
                                            }
                                        })
                                }
                                2 -> {
                                    PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofVideo())
                                        .isCamera(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            override fun onResult(result: MutableList<LocalMedia>) {
                                                Log.i("ssssss", "onResult: " + result)
                                                // Video results go to EditActivity as a model built
                                                // from the first item, rather than as a path.
                                                EditActivity.show(
                                                    activity,
                                                    1,
                                                    FileUtils.getmodel(result.get(0))
                                                )
                                            }

                                            override fun onCancel() {
                                            }
                                        })
                                }
                                3 -> {
                                    startActivity<SoundRecordActivity>()
                                }
                                else -> {
                                }
                            }
                        }
                    }

                })
        }
        // Same permission flow as iv_play, but images and videos are picked from the gallery, and
        // type 3 opens the local audio list instead of the recorder.
        iv_select.setOnClickListener {
            addd.visibility = View.GONE
            XXPermissions.with(this@MainActivity)
                .permission(
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.CAMERA,
                )
                .request(object : OnPermission {
                    override fun noPermission(denied: MutableList<String>, never: Boolean) {
                        QMUIDialog.MessageDialogBuilder(this@MainActivity)
                            .setMessage("未授予相应权限，功能无法使用！")
                            .addAction("确定", object : QMUIDialogAction.ActionListener {
                                override fun onClick(dialog: QMUIDialog, index: Int) {
                                    dialog.dismiss()
                                }
                            })
                            .show();

                    }


                    override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                        if (all) {
                            when (type) {
                                1 -> {
                                    PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .isCamera(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            override fun onResult(result: MutableList<LocalMedia>) {
                                                // Unlike the camera branch, the gallery photo result
                                                // is not logged before the editor is opened.
                                                startActivity<PictureEditActivity>(
                                                    Pair(
                                                        "type",
                                                        1
                                                    ),
                                                    Pair(
                                                        "picturePath",
                                                        FileUtils.getGalleryMediaPath(result.get(0))
                                                    )
                                                )
                                            }

                                            override fun onCancel() {
                                            }
                                        })
                                }
                                2 -> {
                                    PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .isCamera(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            override fun onResult(result: MutableList<LocalMedia>) {
                                                Log.i("ssssss", "onResult: " + result)
                                                EditActivity.show(
                                                    activity,
                                                    1,
                                                    FileUtils.getmodel(result.get(0))
                                                )
                                            }

                                            override fun onCancel() {
                                            }
                                        })
                                }
                                3 -> {
                                    startActivity<LocalAudioActivity>()
                                }
                                else -> {
                                }
                            }
                        }
                    }

                })
        }
        iv_wifi.setOnClickListener {
        }
        // Both the delete icon and a tap on the overlay background just close the overlay.
        iv_del.setOnClickListener {
            addd.visibility = View.GONE
        }
        addd.setOnClickListener {
            addd.visibility = View.GONE
        }
    }

    private fun initTabs() {
        // Swiping is disabled, so pages change only through the tabs.
        pager.setSwipeable(false);
        // One builder is reused for all three tabs. The 13sp text size and icon scale set here
        // carry over to every tab, while getTab overrides the drawables, text and colours on each
        // call.
        val builder: QMUITabBuilder = findViewById<QMUITabSegment>(R.id.tabs).tabBuilder()
        builder.setSelectedIconScale(1f).setTextSize(
            QMUIDisplayHelper.sp2px(this, 13),
            QMUIDisplayHelper.sp2px(this, 13)
        )
            .setDynamicChangeIconColor(false);
        tabs.addTab(
            getTab(
                builder,
                R.mipmap.picunselect,
                R.mipmap.picselect,
                "照片"
            )
        )
        tabs.addTab(
            getTab(

                builder,
                R.mipmap.vediounselect,
                R.mipmap.vedioselect,
                "视频"
            )
        )
        tabs.addTab(
            getTab(
                builder,
                R.mipmap.ypunselect,
                R.mipmap.ypselect,
                "录音"
            )
        )

        // The tabs added above become visible only after this refresh.
        tabs.notifyDataChanged();

    }

    /**
     * Builds one tab from the shared builder with its own normal and selected icons, fixed normal
     * and selected text colours, and icon tinting turned off.
     */
    private fun getTab(
        builder: QMUITabBuilder,
        normalDrawableId: Int,
        selectedDrawableId: Int,
        text: String
    ): QMUITab {
        return builder
            .setNormalDrawable(
                ContextCompat.getDrawable(
                    this,
                    normalDrawableId
                )
            )
            .setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawableId))
            .setText(text)
            .setColor(Color.parseColor("#AAAAAA"), Color.parseColor(("#FF3B0B")))
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(this)
    }

    /**
     * Current add mode, 1 by default. It is written by onAddtype and read by the permission
     * callbacks.
     */
    var type = 1
    private fun initPages() {
        // Page order must match tab order: index 0 is the photo tab, 1 the video tab and 2 the
        // recording tab.
        val pages = java.util.ArrayList<BaseFragment>()
        pages.add(
            BlankFragment()
        )

        pages.add(
            MineFragment()
        )

        pages.add(
            YpFragment()
        );

        // The final false in setupWithViewPager keeps the hand-built tabs instead of taking titles
        // from the adapter.
        pager.setAdapter(FragmentAdapter(supportFragmentManager, pages));
        // The limit equals the page count (3), which keeps every page alive while another is
        // shown.
        pager.setOffscreenPageLimit(pages.size);
        tabs.setupWithViewPager(pager, false);

    }


    /**
     * The argument is ignored. The call only shows the overlay with whatever icons the last event
     * set.
     */
    fun setview(type: Int) {
        addd.visibility = View.VISIBLE
    }


    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddtype(event: Addtype) {
        Log.i("ssssssss", "onAddtype: " + event.type)
        // Stored before branching, so a type 4 event also sets type to 4. A later tap on the
        // capture or pick button then falls through to the empty else branch and launches nothing
        // until another event resets the type.
        type = event.type
        when (event.type) {
            1 -> {
                addd.visibility = View.VISIBLE
                // Each mode swaps the three overlay icons. Mode 3 reuses the same wifi icon as
                // mode 1.
                iv_play.setImageResource(R.mipmap.pz_icon)
                iv_select.setImageResource(R.mipmap.xc_icon)
                iv_wifi.setImageResource(R.mipmap.wifi_icon)
            }
            2 -> {
                addd.visibility = View.VISIBLE
                iv_play.setImageResource(R.mipmap.vedio_ps)
                iv_select.setImageResource(R.mipmap.vedio_xc)
                iv_wifi.setImageResource(R.mipmap.vedio_wifi)
            }
            3 -> {
                addd.visibility = View.VISIBLE
                iv_play.setImageResource(R.mipmap.ic_ly)
                iv_select.setImageResource(R.mipmap.ic_lywj)
                iv_wifi.setImageResource(R.mipmap.wifi_icon)
            }
            4 -> {
                // Type 4 opens the sliding menu without showing the overlay.
                slidingMenu?.showMenu()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from being called for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
