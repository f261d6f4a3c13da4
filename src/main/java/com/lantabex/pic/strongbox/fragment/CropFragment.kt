/*
 * Crop toolbar for PictureEditActivity that turns its cancel, confirm and aspect-ratio buttons
 * into calls on the host's closeCrop, crop and setCrop. The fragment keeps no crop state of its
 * own; the host holds it all.
 */
package com.lantabex.pic.strongbox.fragment

import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.activity.PictureEditActivity
import com.lantabex.pic.strongbox.base.BaseFragment
import com.yyx.beautifylib.view.CropImageView
import kotlinx.android.synthetic.main.fragment_crop.*

class CropFragment : BaseFragment() {
    // Read from the host, so the system can recreate the fragment with no arguments.
    private val activity get() = requireActivity() as PictureEditActivity
    // Each listener reads the activity property when it fires, so attaching the fragment to any
    // other activity type throws a ClassCastException there.
    override fun initKotlinWidget() {
        ib_crop_cancel.setOnClickListener {
            activity.closeCrop()
        }

        ib_crop_sure.setOnClickListener {
            activity.crop()
        }

        // Each radio id maps to one CropMode, for example rb_crop3 to RATIO_4_3; an id not listed
        // here falls through the when and changes nothing.
        rg_crop.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_crop1 -> activity.setCrop(CropImageView.CropMode.RATIO_FREE)
                R.id.rb_crop2 -> activity.setCrop(CropImageView.CropMode.RATIO_1_1)
                R.id.rb_crop3 -> activity.setCrop(CropImageView.CropMode.RATIO_4_3)
                R.id.rb_crop4 -> activity.setCrop(CropImageView.CropMode.RATIO_3_4)
                R.id.rb_crop5 -> activity.setCrop(CropImageView.CropMode.RATIO_16_9)
                R.id.rb_crop6 -> activity.setCrop(CropImageView.CropMode.RATIO_9_16)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_crop
    }
}
