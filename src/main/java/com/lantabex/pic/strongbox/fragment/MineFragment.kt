/*
 * Lists the files under the app's video path in a four-column grid, with a placeholder when there
 * are none, and plays the tapped file through SimplePlayer. initKotlinWidget only builds the top
 * bar and grid spacing; the list itself is loaded from onResume, so it is refreshed each time the
 * fragment becomes visible. The left button and the ad-close callback post Addtype events on the
 * default EventBus.
 */
package com.lantabex.pic.strongbox.fragment

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lantabex.pic.strongbox.App
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.activity.SimplePlayer
import com.lantabex.pic.strongbox.ad.AdFragment
import com.lantabex.pic.strongbox.adapter.VedioAdpter
import com.lantabex.pic.strongbox.decoration.GridSpaceItemDecoration
import com.lantabex.pic.strongbox.entity.Addtype
import com.lantabex.pic.strongbox.util.FileUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.EventBus
import java.io.File

class MineFragment : AdFragment() {

    private var listdata: MutableList<String> = mutableListOf()
    private var adapter = VedioAdpter()

    /**
     * Posts Addtype(2), the value that tells this fragment's ad close apart from the image and
     * audio fragments.
     */
    override fun fragmentAdClose() {
        EventBus.getDefault().post(Addtype(2))
    }
    /**
     * Must run after setList, since it checks the adapter's count; zero items shows layout_empty.
     */
    private fun isEmpty() {
        layout_empty.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine

    }

    override fun initKotlinWidget() {

        topBar.setTitle("视频")
        val leftImageBtn = topBar.addLeftImageButton(R.mipmap.seting_icon, R.id.top_bar_left_image)
        leftImageBtn.setOnClickListener {
          EventBus.getDefault().post(Addtype(4))
        }
        val rightImageBtn = topBar.addRightImageButton(R.mipmap.add_icon, R.id.top_bar_right_image)
        rightImageBtn.setOnClickListener {
           showVideoAd()
        }
        // Four columns here to match the four-column GridLayoutManager in loadFiles; the two counts
        // must stay equal.
        rv_xc.addItemDecoration(GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(activity, 8), QMUIDisplayHelper.dp2px(activity, 8)))


    }



    /**
     * Unlike the image fragment, this runs only from onResume, not from initKotlinWidget.
     */
    fun loadFiles(){

        showLoading("")
        val path: String = App.getContext().getVideoPath()
        Log.i("ssssss", "loadFiles: $path")
        listdata = FileUtils.getFilesAllName(path)
        Log.i("sssss", "loadFiles: $listdata")

        adapter.setList(listdata)
        rv_xc.layoutManager = GridLayoutManager(activity, 4)
        rv_xc.adapter = adapter
        isEmpty()
        hideLoading()

        // The path is looked up in listdata when the tap happens, and File.name keeps only the
        // last segment, so "/videos/clip.mp4" plays with the title "clip.mp4".
        adapter.setOnItemClickListener { _, _, position ->
            val file = File(listdata[position])
            SimplePlayer.playVideo(activity, file.name, file.path)

        }
    }


    /**
     * Each resume reads the folder again and replaces the adapter's list.
     */
    override fun onResume() {
        super.onResume()
        loadFiles()

    }


}
