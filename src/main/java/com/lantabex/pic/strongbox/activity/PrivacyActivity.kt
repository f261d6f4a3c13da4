/*
 * Shows one of three bundled HTML pages (privacy policy, user agreement or purchase notes) in a
 * WebView, chosen by an integer type passed in the launching intent. Callers go through showRule,
 * which puts the type under the "type" extra. init reads it back, sets the top bar title and loads
 * the matching asset. After each load finishes, the WebViewClient calls JavaScript functions on
 * the page to fill in the company name, the app name and a contact value.
 */
package com.lantabex.pic.strongbox.activity

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.base.BaseActivity
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity

class PrivacyActivity : BaseActivity() {

    /**
     * Values stored under the "type" extra. ShowUserAgreement is never compared in init, which
     * reaches the agreement by elimination.
     */
    companion object {
        const val ShowPolicy = 0
        const val ShowUserAgreement = 1
        const val VIPRULE = 2

        @JvmStatic
        fun showRule(context: Context?, type: Int) {
            // A null context opens nothing and gives no error.
            if (context == null) {
                return
            }
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_privacy
    }

    override fun init() {

        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // A missing extra defaults to 0, so launching without showRule shows the privacy policy.
        val type = intent.getIntExtra("type", 0)

        // JavaScript must be enabled for the evaluateJavascript calls below to run the page's
        // functions.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // These run after every finished load, so each asset page must define setCompany,
                // textModify and setQQ. The empty callbacks discard any result.
                webView.evaluateJavascript(
                    "setCompany('" + getString(R.string.companyname) + "')"
                ) { }
                webView.evaluateJavascript(
                    "textModify('" + getString(R.string.app_name) + "')"
                ) { }
                webView.evaluateJavascript(
                    "setQQ('contact@mail.example')"
                ) { }
            }
        }

        // Any type other than the policy or VIP rules shows the user agreement
        when {
            type == ShowPolicy -> {
                topBar.setTitle("隐私政策")
                webView.loadUrl("file:///android_asset/privacy_policy.html")
            }
            type != VIPRULE -> {
                topBar.setTitle("用户协议")
                webView.loadUrl("file:///android_asset/user_agreement.html")
            }
            else -> {
                topBar.setTitle("购买须知")
                webView.loadUrl("file:///android_asset/vip.html")
            }
        }

    }
}
