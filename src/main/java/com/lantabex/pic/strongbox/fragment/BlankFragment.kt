/*
 * Lists the files under the app's image path in a three-column grid, with a placeholder when there
 * are none. initKotlinWidget sets up the top bar buttons and the grid spacing once, then loads the
 * list; onResume loads it again each time the fragment comes back, replacing both listdata and the
 * adapter's list. Tapping a cell opens ImgDetailActivity with the tapped position and the whole
 * path list. The left button and the ad-close callback post Addtype events on the default
 * EventBus.
 */
package com.lantabex.pic.strongbox.fragment

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lantabex.pic.strongbox.App
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.activity.ImgDetailActivity
import com.lantabex.pic.strongbox.ad.AdFragment
import com.lantabex.pic.strongbox.adapter.XcAdpter
import com.lantabex.pic.strongbox.decoration.GridSpaceItemDecoration
import com.lantabex.pic.strongbox.entity.Addtype
import com.lantabex.pic.strongbox.util.FileUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.fragment_blank.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class BlankFragment : AdFragment() {

    private var listdata: MutableList<String> = mutableListOf()
    private var adapter = XcAdpter()

    /**
     * Posts Addtype(1); the media fragments differ only in this value (2 in MineFragment, 3 in
     * YpFragment), while the settings button in all three posts 4.
     */
    override fun fragmentAdClose() {
        EventBus.getDefault().post(Addtype(1))
    }

    /**
     * Reads the adapter's current count, so it must run after setList; an empty folder gives a
     * count of zero and shows layout_empty.
     */
    private fun isEmpty() {
        layout_empty.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blank
    }
    override fun initKotlinWidget() {

        topBar.setTitle("照片")
        val leftImageBtn = topBar.addLeftImageButton(R.mipmap.seting_icon, R.id.top_bar_left_image)
        leftImageBtn.setOnClickListener {
            EventBus.getDefault().post(Addtype(4))
        }
        val rightImageBtn = topBar.addRightImageButton(R.mipmap.add_icon, R.id.top_bar_right_image)
        rightImageBtn.setOnClickListener {
            showVideoAd()
            Log.i("sssssss", "initKotlinWidget: ")
        }
        // Spacing of 8dp each way over three columns, matching the three-column layout manager set
        // in loadFiles.
        rv_xc.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(activity, 8),
                QMUIDisplayHelper.dp2px(activity, 8)
            )
        )
        loadFiles()
    }


    fun loadFiles() {
        showLoading("")
        val path: String = App.getContext().imgPath
        Log.i("ssssss", "loadFiles: $path")
        // The click listener reads this field at tap time, not a copy, so the position always
        // indexes the list from the latest load.
        listdata = FileUtils.getFilesAllName(path)
        Log.i("sssss", "loadFiles: $listdata")

        adapter.setList(listdata)
        // The layout manager and adapter are assigned again on each load, not only the first.
        rv_xc.layoutManager = GridLayoutManager(activity, 3)
        rv_xc.adapter = adapter
        isEmpty()
        hideLoading()

        // The cast holds because FileUtils.getFilesAllName builds its list as an ArrayList.
        adapter.setOnItemClickListener { _, _, position ->
            ImgDetailActivity.start(activity, position, listdata as ArrayList<String>)
        }


    }

    /**
     * The list is rebuilt on every resume, so files added while another screen was open show up on
     * return.
     */
    override fun onResume() {
        super.onResume()
        loadFiles()
    }



}
