/*
 * Shows a horizontal strip of effects taken from ThisUtils.getEffectList() and sends the
 * filterType of each tapped effect to the host PictureEditActivity. initKotlinWidget builds the
 * adapter, sets its click listener and then attaches it to recycler_filter. It calls requireView,
 * so it can only run once the fragment's view exists.
 */
package com.cyvevel.three.mirror.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.activity.PictureEditActivity
import com.lantabex.pic.strongbox.adapter.FilterAdapter
import com.lantabex.pic.strongbox.base.BaseFragment
import com.lantabex.pic.strongbox.util.ThisUtils

class FilterFragment : BaseFragment() {
    // Read from the host, so the system can recreate the fragment with no arguments.
    private val activity get() = requireActivity() as PictureEditActivity

    override fun initKotlinWidget() {

        val filterAdapter = FilterAdapter(ThisUtils.getEffectList())
        filterAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            filterAdapter.updateCheck(position)
            // The `!!` throws if the adapter returns no item for this position. The item is marked
            // with updateCheck before the host is told.
            activity.updateFilter(filterAdapter.getItem(position)!!.filterType)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_filter).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Change animations are turned off just after this, so a notified item change redraws in
        // place without the default cross-fade.
        requireView().findViewById<RecyclerView>(R.id.recycler_filter).adapter = filterAdapter
        (requireView().findViewById<RecyclerView>(R.id.recycler_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
    }

    override fun getLayoutId(): Int = R.layout.fragment_filter

}
