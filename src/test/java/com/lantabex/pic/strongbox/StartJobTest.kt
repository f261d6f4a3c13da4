/*
 * Drives the app's start-up screens under Robolectric: the privacy dialog, the launcher's config
 * fetch, setting security questions, and creating, unlocking and recovering a password. A local
 * ConfigServer serves JSON files from a temp folder for the whole class, and launch() writes or
 * deletes the file for each case, opens LauncherActivity and waits for the screen it starts.
 * Shared preferences and the static AdConfig fields carry state between screens within a test.
 * resetAdConfig() restores AdConfig's four values before each test, while the ad_config
 * preferences are cleared only inside launch(). Helpers click views by id and idle the main looper
 * so posted work has run before each assertion.
 */
package com.lantabex.pic.strongbox

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lantabex.pic.strongbox.activity.*
import com.lantabex.pic.strongbox.ad.AdConfig
import configserver.ConfigServer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.AfterClass
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration

/**
 * First start, ad config, security questions, password and its recovery.
 * Umeng's jar has no stack map frames (fine on Android, a VerifyError on the JVM); Robolectric's
 * instrumentation rewrites its classes with frames.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class StartJobTest {

    /**
     * Created when the class loads and kept for every test, so each test must write or delete the
     * file it needs rather than rely on one left behind.
     */
    companion object {
        private const val PKG = "com.lantabex.pic.strongbox"
        private val data: File = Files.createTempDirectory("config-data").toFile()
        private val server = ConfigServer(data)

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Publishes the URL that start() returns as a system property before any test runs.
            System.setProperty("strongbox.config.url", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // The server is stopped before the folder it reads is deleted.
            server.stop()
            data.deleteRecursively()
        }
    }

    /**
     * Read on each access rather than stored.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun prefs(name: String) = app.getSharedPreferences(name, 0)
    /**
     * Pops the next started intent, so each call consumes one; null when nothing was started since
     * the last call.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * When an intent is given, first checks that it targets cls; setup() then runs the activity
     * through to visible.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        if (intent != null) assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idles the main looper so work posted by the click handler has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    /**
     * Resolves the keypad ids by name at run time, e.g. "12" clicks tv1 then tv2.
     */
    private fun PassActivity.keys(code: String) = code.forEach { click(resources.getIdentifier("tv$it", "id", PKG)) }
    /**
     * Counts the indicators drawn with the passinput mipmap; after keys("12") it is 2.
     */
    private fun PassActivity.dots() = listOf(R.id.pass1, R.id.pass2, R.id.pass3, R.id.pass4)
        .count { shadowOf(findViewById<View>(it).background).createdFromResId == R.mipmap.passinput }

    /**
     * Each test starts from ads off, vacation 0 and amounts 10 and 8; the config tests compare
     * against these values.
     */
    @Before
    fun resetAdConfig() {
        AdConfig.adDisable = true
        AdConfig.vacation = 0
        AdConfig.rewardAmount = 10
        AdConfig.dialogAdAmount = 8
    }

    /** Runs LauncherActivity until it starts the next screen; the config file goes under the key it posts. */
    private fun launch(json: String?, storedAppId: String? = null, intent: Intent? = null): Intent {
        // Clears any app id stored by an earlier launch in the same test; only the ad_config
        // preferences are cleared, so a password flag set before the call survives.
        prefs("ad_config").edit().clear().commit()
        if (storedAppId != null) AdConfig.setAdAppId(storedAppId).also { AdConfig.setSplashCodeId("887001") }
        // The file is named after the stored app id when one is given, else the package, e.g.
        // "5001.json"; a null json deletes it, which the config tests treat as the server having
        // no entry.
        File(data, "${storedAppId ?: PKG}.json").apply { if (json == null) delete() else writeText(json) }
        val launcher = open(LauncherActivity::class.java, intent)
        return waitNext().also { assertTrue(launcher.isFinishing) }
    }

    /** Idles the main looper (the request runs on an io thread) until a screen is started. */
    private fun waitNext(): Intent {
        // A 30 s wall-clock limit; on timeout next() returns null and the !! fails the test.
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            // idleFor advances the paused looper's clock so delayed main-thread steps run, while
            // the sleep gives the io thread real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return next()!!
    }

    @Test
    fun privacyDialogOnFirstRunOnly() {
        // Declining finishes the activity without starting any screen.
        val declined = open(StartActivity::class.java)
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        first.findViewById<View>(R.id.negtive).performClick()
        assertTrue(declined.isFinishing)
        assertNull(next())

        // Declining stored nothing, so the second open builds a new dialog.
        val agreed = open(StartActivity::class.java)
        val second = ShadowDialog.getLatestDialog()
        assertNotSame(first, second)
        second.findViewById<View>(R.id.positive).performClick()
        assertTrue(agreed.isFinishing)
        assertEquals(LauncherActivity::class.java.name, next()!!.component!!.className)

        // Once agreed, no new dialog is created and the activity forwards straight to the
        // launcher.
        val later = open(StartActivity::class.java)
        assertSame(second, ShadowDialog.getLatestDialog())
        assertTrue(later.isFinishing)
        assertEquals(LauncherActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun launcherFetchesConfigThenNoAdThenSetup() {
        // Pre-agreed so StartActivity forwards at once; its intent is handed to launch(), which
        // checks it targets LauncherActivity.
        prefs("privacy").edit().putBoolean("agreed", true).commit()
        open(StartActivity::class.java)
        assertEquals("1", AdConfig.getAdAppId())
        val setup = launch("""{"code":200,"closeAd":0,"vacation":0,"obj":{"appName":"5001","huawei":"887001",
            "three":"945004","default":"1.0","status":"1"}}""", intent = next())
        assertEquals("5001", AdConfig.getAdAppId())
        assertFalse(AdConfig.adDisable) // ads on: the launcher moved on through the SDK's "no ad"
        // Building with the returned intent also asserts that the launcher targeted
        // SetquestionActivity.
        open(SetquestionActivity::class.java, setup)
    }

    @Test
    fun configFirstFetch_channelValueDecidesAndAmounts() {
        // closeAd is ignored for the "default" channel: its map value "1.0" keeps ads on.
        var intent = launch("""{"code":200,"closeAd":1,"vacation":1,"obj":{"appName":"5001","huawei":"887001",
            "vivo":"945001","xiaomi":"945002","three":"945004","default":"1.0","status":"1"}}""")
        // With no password flag set, the launcher goes to question setup.
        assertEquals(SetquestionActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("5001", "887001", "945001", "945002", "945004"), listOf(AdConfig.getAdAppId(),
            AdConfig.getSplashCodeId(), AdConfig.getVideoCodeId(), AdConfig.getDialogCodeId(), AdConfig.getBannerCodeId_600x150()))
        assertFalse(AdConfig.adDisable)
        // Worked values: vacation 1 with status "1" gives reward 4 and dialog 3 here, where the
        // next test's stored-app-id case gives 3 and 3.
        assertEquals(listOf(1, 4, 3), listOf(AdConfig.vacation, AdConfig.rewardAmount, AdConfig.dialogAdAmount))

        // "1.2" turns ads off; status "0" forces vacation 0 (10/8); meizu overrides, a bad baidu is ignored.
        prefs("password").edit().putBoolean("setapss", true).commit()
        // The setapss flag now set sends the launcher to PassActivity instead.
        intent = launch("""{"code":200,"closeAd":0,"vacation":2,"obj":{"appName":"5001","huawei":"887001",
            "default":"1.2","status":"0","meizu":"7","baidu":"x"}}""")
        assertEquals(PassActivity::class.java.name, intent.component!!.className)
        assertTrue(AdConfig.adDisable)
        // meizu "7" replaces the reward amount of 10, while the dialog amount stays 8 because the
        // non-numeric baidu value is ignored.
        assertEquals(listOf(0, 7, 8), listOf(AdConfig.vacation, AdConfig.rewardAmount, AdConfig.dialogAdAmount))
    }

    @Test
    fun configStoredAppId_statusZeroOffVacationAndNoEntry() {
        // status "0" with a "1.2" channel value turns ads off whatever closeAd says.
        launch("""{"code":200,"closeAd":0,"vacation":1,"obj":{"default":"1.2","status":"0"}}""", "5001")
        assertTrue(AdConfig.adDisable)
        assertEquals(listOf(0, 10, 8), listOf(AdConfig.vacation, AdConfig.rewardAmount, AdConfig.dialogAdAmount))

        // vacation 1 gives 3/3 here; baidu overrides the dialog amount.
        launch("""{"code":200,"closeAd":1,"vacation":1,"obj":{"default":"1.0","status":"1","baidu":"5"}}""", "5001")
        assertFalse(AdConfig.adDisable)
        assertEquals(listOf(1, 3, 5), listOf(AdConfig.vacation, AdConfig.rewardAmount, AdConfig.dialogAdAmount))

        // No entry for the key ({"code":404}): closeAd 0 leaves ads on, amounts unchanged.
        AdConfig.adDisable = true
        val intent = launch(null, "5001")
        assertEquals(SetquestionActivity::class.java.name, intent.component!!.className)
        // adDisable was forced true before this launch, so false here shows the missing entry
        // turned ads back on.
        assertFalse(AdConfig.adDisable)
        // 3 and 5 are the amounts left by the previous launch, since @Before runs only once per
        // test.
        assertEquals(listOf(3, 5), listOf(AdConfig.rewardAmount, AdConfig.dialogAdAmount))
    }

    @Test
    fun configNoServer_threeTriesThenAdsOffAndMovesOn() {
        // Binds an ephemeral loopback port and closes the socket at once, leaving a port with
        // nothing listening.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        RxHttp.setBaseUrl("http://localhost:$port/")
        var tries = 0
        // Counts each assembled ObservableFromCallable as one request attempt; the hook returns
        // the observable unchanged.
        RxJavaPlugins.setOnObservableAssembly { o -> if (o.javaClass.simpleName == "ObservableFromCallable") tries++; o }
        try {
            AdConfig.adDisable = false
            val intent = launch(null)
            assertEquals(3, tries)
            assertTrue(AdConfig.adDisable)
            assertEquals(SetquestionActivity::class.java.name, intent.component!!.className)
        } finally {
            // Removes the hook even when an assertion fails, so later tests are not counted.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun setQuestions() {
        val a = open(SetquestionActivity::class.java)
        // Saving with every field empty fails on the first question's check.
        a.click(R.id.top_bar_right_image)
        assertEquals("问题1不能为空", ShadowToast.getTextOfLatestToast())
        a.type(R.id.tip1, "q1"); a.type(R.id.edda1, "a1"); a.type(R.id.tip2, "q2")
        // With q1, a1 and q2 filled, validation stops at the second answer and the screen stays
        // open.
        a.click(R.id.top_bar_right_image)
        assertEquals("答案2不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.type(R.id.edda2, "a2"); a.type(R.id.tip3, "q3"); a.type(R.id.edda3, "a3")
        a.click(R.id.top_bar_right_image)
        val sp = prefs("password")
        // Saved pairs go to the password preferences under qu1/da1 to qu3/da3, the keys
        // recoverPassword seeds directly.
        assertEquals(listOf("q1", "a1", "q2", "a2", "q3", "a3"),
            listOf("qu1", "da1", "qu2", "da2", "qu3", "da3").map { sp.getString(it, null) })
        assertTrue(a.isFinishing)
        open(PassActivity::class.java, next())
    }

    @Test
    fun createThenUnlock() {
        val create = open(PassActivity::class.java)
        assertEquals("创建新密码", create.text(R.id.tvtitle))
        create.keys("12")
        assertEquals(2, create.dots())
        // Delete drops one entered digit, taking the dots from 2 to 1.
        create.click(R.id.iv_del)
        assertEquals(1, create.dots())
        // The remaining 1 plus 234 makes four digits, 1234, which moves to the confirm step and
        // clears the dots.
        create.keys("234")
        assertEquals("确认密码", create.text(R.id.tvtitle))
        assertEquals(0, create.dots())
        // 5678 does not match 1234, so the flow returns to creation.
        create.keys("5678")
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast())
        assertEquals("创建新密码", create.text(R.id.tvtitle))
        // Entering 4321 twice stores it and opens MainActivity.
        create.keys("4321")
        create.keys("4321")
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
        assertTrue(create.isFinishing)

        // A second open finds the stored password and asks for it instead of creating one.
        val unlock = open(PassActivity::class.java)
        assertEquals("输入密码", unlock.text(R.id.tvtitle))
        // 1234 was never stored; the wrong entry clears the dots and starts nothing.
        unlock.keys("1234")
        assertEquals("密码错误请重新输入", ShadowToast.getTextOfLatestToast())
        assertEquals(0, unlock.dots())
        assertNull(next())
        unlock.keys("4321")
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun recoverPassword() {
        // Seeds password 4321 and three question and answer pairs under the keys
        // SetquestionActivity writes.
        prefs("password").edit().putBoolean("setapss", true).putString("passetr", "4321")
            .putString("qu1", "q1").putString("da1", "a1").putString("qu2", "q2").putString("da2", "a2")
            .putString("qu3", "q3").putString("da3", "a3").commit()
        open(PassActivity::class.java).click(R.id.forgetpass)
        val q = open(QuestionActivity::class.java, next())
        assertEquals(listOf("q1", "q2", "q3"), listOf(R.id.tip1, R.id.tip2, R.id.tip3).map { q.text(it) })
        q.click(R.id.top_bar_right_image)
        assertEquals("答案1不能为空", ShadowToast.getTextOfLatestToast())
        // Only the second answer is wrong, so the check reports answer 2 and the screen stays
        // open.
        q.type(R.id.edda1, "a1"); q.type(R.id.edda2, "no"); q.type(R.id.edda3, "a3")
        q.click(R.id.top_bar_right_image)
        assertEquals("答案2不正确", ShadowToast.getTextOfLatestToast())
        assertFalse(q.isFinishing)
        q.type(R.id.edda2, "a2")
        q.click(R.id.top_bar_right_image)
        // Correct answers clear the flag and store an empty password, so PassActivity opens in
        // create mode with the forget link hidden.
        assertFalse(prefs("password").getBoolean("setapss", true))
        assertEquals("", prefs("password").getString("passetr", null))
        val pass = open(PassActivity::class.java, next())
        assertEquals("创建新密码", pass.text(R.id.tvtitle))
        assertEquals(View.GONE, pass.findViewById<View>(R.id.forgetpass).visibility)
    }
}
