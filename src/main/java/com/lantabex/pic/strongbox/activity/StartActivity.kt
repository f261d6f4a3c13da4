/*
 * Puts the privacy dialog in front of LauncherActivity: accepting opens the launcher, declining
 * only closes this screen, and when showPrivacy returns false the launcher opens at once without
 * waiting for a click.
 */
package com.lantabex.pic.strongbox.activity

import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.base.BaseActivity
import com.lantabex.pic.strongbox.view.PrivacyDialog
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {

    override fun getContentViewId() = R.layout.activity_start

    override fun init() {

        if (!PrivacyDialog.showPrivacy(this,object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                startActivity<LauncherActivity>()
                finish()
            }

            override fun onNegtiveClick() {
                finish()
            }
        })){

            startActivity<LauncherActivity>()
            finish()

        }
    }
}
