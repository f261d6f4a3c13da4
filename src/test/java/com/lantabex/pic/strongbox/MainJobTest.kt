/*
 * Drives MainActivity under Robolectric through its tabs, its add overlay, its sliding menu and
 * the pages that menu opens, and checks the loading and tip dialogs of the activity, its first
 * page fragment and a BaseFragmentActivity. Every activity goes through start, which records its
 * controller so tearDown can destroy it after the test. Each step that posts work is followed by
 * idle, so the main looper runs that work before the assertions. Menu taps are read back through
 * tapMenu, which pops the next started intent, so taps and reads must stay paired in order.
 */
package com.lantabex.pic.strongbox

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.lantabex.pic.strongbox.activity.AboutUsActivity
import com.lantabex.pic.strongbox.activity.FeedbackActivity
import com.lantabex.pic.strongbox.activity.MainActivity
import com.lantabex.pic.strongbox.activity.PrivacyActivity
import com.lantabex.pic.strongbox.adapter.FragmentAdapter
import com.lantabex.pic.strongbox.base.BaseFragmentActivity
import com.lantabex.pic.strongbox.fragment.BlankFragment
import com.lantabex.pic.strongbox.fragment.MineFragment
import com.lantabex.pic.strongbox.fragment.YpFragment
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every activity started through start, in start order; tearDown walks them
     * all.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Destroying unregisters MainActivity from EventBus, so no subscriber leaks into the next test.
        controllers.forEach { it.pause().stop().destroy() }
        // Runs what pause, stop and destroy posted before the next test builds its activities.
        idle()
    }

    /**
     * Runs only the main-looper tasks already due; it does not move the clock, so timed work needs
     * idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : android.app.Activity> start(cls: Class<T>, intent: Intent): T {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out on return.
        val c = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(c)
        idle()
        return c.get()
    }

    /** Opens MainActivity as PassActivity does after unlocking. */
    private fun main() = start(MainActivity::class.java, Intent(app, MainActivity::class.java))

    /**
     * Matches the exact fragment class, so a subclass is not taken for a page; first throws if no
     * such fragment is attached, and requireView throws if its view is gone.
     */
    private fun pageView(main: MainActivity, i: Int): View =
        main.supportFragmentManager.fragments.first { it.javaClass == pageClasses[i] }.requireView()

    /**
     * Index i is both tab i and pager page i: 0 is BlankFragment, 1 MineFragment, 2 YpFragment.
     */
    private val pageClasses = listOf(BlankFragment::class.java, MineFragment::class.java, YpFragment::class.java)

    private fun openMenu(main: MainActivity) {
        // The left top-bar image of page 0 opens the sliding menu; idling lets the opening run
        // before its icons are checked.
        pageView(main, 0).findViewById<View>(R.id.top_bar_left_image).performClick()
        idle()
    }

    /** Taps a sliding menu icon and returns the intent it starts. */
    private fun tapMenu(main: MainActivity, id: Int): Intent {
        main.findViewById<View>(id).performClick()
        // Pops the oldest started intent not yet read, so each call sees the start made by its own
        // click; it is null when the click started nothing, and the callers' component!! then
        // fails.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun tabsSwitchPagesAndAddButtonsOpenTheOverlay() {
        val main = main()
        val pager = main.findViewById<ViewPager>(R.id.pager)
        val tabs = main.findViewById<QMUITabSegment>(R.id.tabs)
        val addd = main.findViewById<View>(R.id.addd)
        // Pair i holds the drawables expected on the overlay's iv_play and iv_select for tab i.
        val icons = listOf(R.mipmap.pz_icon to R.mipmap.xc_icon, R.mipmap.vedio_ps to R.mipmap.vedio_xc, R.mipmap.ic_ly to R.mipmap.ic_lywj)
        for (i in 2 downTo 0) {
            tabs.selectTab(i)
            idle()
            assertEquals(i, pager.currentItem)
            assertEquals(pageClasses[i], (pager.adapter as FragmentAdapter).getItem(i).javaClass)
            // The overlay is hidden before each tab's add button is tapped, including after the
            // previous round closed it.
            assertEquals(View.GONE, addd.visibility)
            // No ad is shown here, so showVideoAd goes straight to fragmentAdClose and its Addtype.
            pageView(main, i).findViewById<View>(R.id.top_bar_right_image).performClick()
            assertEquals(View.VISIBLE, addd.visibility)
            // type is the tab index plus one: tab 0 gives 1, tab 2 gives 3.
            assertEquals(i + 1, main.type)
            // createdFromResId names the resource the drawable was made from, which shows which
            // icon pair the overlay put up for this tab.
            assertEquals(icons[i].first, shadowOf(main.findViewById<ImageView>(R.id.iv_play).drawable).createdFromResId)
            assertEquals(icons[i].second, shadowOf(main.findViewById<ImageView>(R.id.iv_select).drawable).createdFromResId)
            // Closed by the close button on one tab, by the background on the others.
            main.findViewById<View>(if (i == 1) R.id.iv_del else R.id.addd).performClick()
            assertEquals(View.GONE, addd.visibility)
        }
    }

    @Test
    fun settingsOpensSideMenuWhoseIconsOpenItsPages() {
        val main = main()
        val feedback = main.findViewById<View>(R.id.iv_yj)
        // isShown is false while the menu is closed, so only openMenu can have revealed the icons.
        assertFalse(feedback.isShown)
        openMenu(main)
        assertTrue(feedback.isShown)
        assertEquals(FeedbackActivity::class.java.name, tapMenu(main, R.id.iv_yj).component!!.className)
        assertEquals(AboutUsActivity::class.java.name, tapMenu(main, R.id.iv_gy).component!!.className)
        // Both rule icons open PrivacyActivity and differ only in the type extra: 0 for iv_ysxy, 1
        // for iv_yhxy.
        for ((id, type) in listOf(R.id.iv_ysxy to 0, R.id.iv_yhxy to 1)) {
            val intent = tapMenu(main, id)
            assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
            // The -1 default makes a missing extra fail instead of passing as 0.
            assertEquals(type, intent.getIntExtra("type", -1))
        }
    }

    /** BaseFragmentActivity has no screen of the app's own. */
    class Host : BaseFragmentActivity() {
        /**
         * Nothing to set up; the layout only gives the activity a content view.
         */
        override fun init() {}
        override fun getContentViewId() = R.layout.item_image_details
    }

    @Test
    fun aNewLoadingOrTipClosesTheOneBeforeAndATipsTimerClosesOnlyItsOwn() {
        val main = main()
        // single fails if the activity holds no BlankFragment or more than one.
        val page = main.supportFragmentManager.fragments.filterIsInstance<BlankFragment>().single()
        val host = start(Host::class.java, Intent(app, Host::class.java))
        // One anchor from MainActivity serves every tip, including those shown through the
        // fragment and Host.
        val anchor = main.findViewById<View>(R.id.pager)
        // Counts only dialogs still showing, because the shown-dialog list also keeps dismissed
        // ones.
        val showing = { ShadowDialog.getShownDialogs().count { it.isShowing } }
        // idleFor moves the looper clock forward by ms and runs each task that falls due, so tip
        // timers fire without real waiting.
        val later = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
        assertEquals(0, showing())
        for ((loading, hide, tips) in listOf(
                Triple(main::showLoading, main::hideLoading, listOf(main::showErrorTip, main::showSuccessTip, main::showNormalTip, main::showNoIconTip)),
                Triple(page::showLoading, page::hideLoading, listOf(page::showErrorTip, page::showSuccessTip, page::showNormalTip)),
                Triple(host::showLoading, host::hideLoading, listOf(host::showErrorTip, host::showSuccessTip, host::showNormalTip)))) {
            loading("a")
            loading("b")
            // One hide must clear everything: if loading "b" had left "a" open, one dialog would
            // still be showing.
            hide()
            assertEquals(0, showing())
            for (tip in tips) {
                tip(anchor, "a")
                later(600)
                tip(anchor, "b")
                // Opening tip "b" closed tip "a".
                assertEquals(1, showing())
                later(600) // the first tip's second is up; the second tip stays
                assertEquals(1, showing())
                // Worked times: "a" opened at 0 ms and "b" at 600 ms; at 1200 ms the timer "a"
                // started has passed while "b" stays; at 1700 ms "b" has been up for 1100 ms and
                // its own timer has closed it.
                later(500)
                assertEquals(0, showing())
            }
        }
    }

    /**
     * JsWebView replaces the WebView shadow for this test only, so every script the rule pages run
     * is kept.
     */
    @Test
    @Config(shadows = [JsWebView::class])
    fun menuPagesFeedbackAboutAndRules() {
        val main = main()
        openMenu(main)

        val feedback = start(FeedbackActivity::class.java, tapMenu(main, R.id.iv_yj))
        // The form is submitted as created; submit shows the toast checked below and finishes the
        // activity.
        feedback.findViewById<View>(R.id.submit).performClick()
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)

        val about = start(AboutUsActivity::class.java, tapMenu(main, R.id.iv_gy))
        assertEquals("V1.2", about.findViewById<TextView>(R.id.tv_app_version).text.toString())
        val icon = about.findViewById<ImageView>(R.id.iv_about_us)
        // The icon is set some time after setup, so the loop alternates idling with 20 ms real
        // sleeps and gives up after 20 seconds; the assert then reports the timeout.
        val end = System.currentTimeMillis() + 20000
        while (icon.drawable == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertNotNull(icon.drawable)

        for ((id, page) in listOf(R.id.iv_ysxy to "privacy_policy.html", R.id.iv_yhxy to "user_agreement.html")) {
            val rule = start(PrivacyActivity::class.java, tapMenu(main, id))
            val web = rule.findViewById<WebView>(R.id.webView)
            // Robolectric records the URL but loads no page, so onPageFinished is called by hand
            // below.
            val url = shadowOf(web).lastLoadedUrl
            assertEquals("file:///android_asset/$page", url)
            // scripts is static and shared by every WebView under this shadow; clearing it leaves
            // only this page's calls.
            JsWebView.scripts.clear()
            shadowOf(web).webViewClient.onPageFinished(web, url)
            val company = app.getString(R.string.companyname)
            val name = app.getString(R.string.app_name)
            // The page is filled by two script calls that carry the companyname and app_name
            // string resources in single quotes.
            assertTrue(JsWebView.scripts.containsAll(listOf("setCompany('$company')", "textModify('$name')")))
            // The page defines both functions and has the places they fill.
            val html = rule.assets.open(page).bufferedReader().readText()
            // The first argument to assertTrue names the missing piece when the check fails.
            for (s in listOf("function setCompany(", "function textModify(", "class=\"company\"", "class=\"appname\""))
                assertTrue(s, html.contains(s))
        }
    }
}

/** Keeps every script a WebView is asked to run; Robolectric's own shadow keeps only the last. */
@Implements(WebView::class)
class JsWebView : ShadowWebView() {
    companion object {
        /**
         * Static, so it outlives each WebView and each test until cleared.
         */
        val scripts = mutableListOf<String>()
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts.add(script)
        // Passing the call on lets the base shadow still record the script as it would alone.
        super.evaluateJavascript(script, callback)
    }
}
