/*
 * Shows the about screen: a back button that behaves like the system back, the launcher icon drawn
 * through Glide with 15-pixel rounded corners, and a fixed version label.
 */
package com.lantabex.pic.strongbox.activity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {
    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        Glide.with(this).load(R.mipmap.ic_launcher)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(15))).into(iv_about_us)
        tv_app_version.text = "V1.2"
    }

    override fun getContentViewId(): Int = R.layout.activity_about_us

}
