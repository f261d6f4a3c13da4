/*
 * Feedback form screen: back closes it, and submit only shows a long thank-you toast and finishes;
 * no input is read in this class.
 */
package com.lantabex.pic.strongbox.activity

import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*
import org.jetbrains.anko.longToast

class FeedbackActivity : BaseActivity() {
    override fun init() {
        topBar.setTitle("给点意见")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        submit.setOnClickListener {
            longToast("谢谢您的宝贵意见~")
            finish()
        }
    }
    override fun getContentViewId(): Int = R.layout.activity_feedback

}
