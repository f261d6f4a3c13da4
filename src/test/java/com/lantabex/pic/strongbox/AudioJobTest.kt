/*
 * Robolectric tests that run the app's audio screens end to end: the recordings tab of
 * MainActivity, playback, recording, picking from the device's audio library, and cutting. The wav
 * helper writes real WAV files and registers their length with Robolectric's media player and
 * metadata retriever shadows, so durations and playback progress are known without decoding. Other
 * helpers drive the main looper and poll for work done on background threads. They also answer
 * permission requests, read list rows as text and send touch gestures.
 */
package com.lantabex.pic.strongbox

import android.*
import android.app.Activity
import android.content.*
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.media.*
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.lantabex.pic.strongbox.activity.*
import com.lantabex.pic.strongbox.entity.MediaModel
import com.lantabex.pic.strongbox.fragment.YpFragment
import com.lantabex.pic.strongbox.util.FileUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioJobTest {
    private val app get() = App.getContext()
    /**
     * Storage permissions, granted or denied together across the tests.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun recordingsTabListsAudioNewestFirstOnceStorageIsGranted() {
        // newest first; the folder's own order is not the time order
        val names = listOf("c.wav", "a.wav", "d.wav", "b.wav")
        // Each later name is a minute older, so c is newest and b oldest; each file is 1000 ms
        // long.
        val files = names.mapIndexed { i, n -> wav(File(app.audioPath, n), 1000, 1_600_000_000_000L - i * 60_000L) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        answerPermissions(main.get(), PackageManager.PERMISSION_DENIED)
        // Denied storage shows a toast instead of a list.
        assertEquals("无法访问本地存储！", ShadowToast.getTextOfLatestToast())
        // The closing permission dialog resumes the screen: refused, it asks no more.
        val asked = shadowOf(main.get()).lastRequestedPermission
        main.pause().resume()
        idle()
        assertSame(asked, shadowOf(main.get()).lastRequestedPermission)
        val tab = recordingsTab(main.get())
        val list = tab.findViewById<RecyclerView>(R.id.recycler_audio)
        assertEquals(0, list.adapter!!.itemCount)

        shadowOf(app).grantPermissions(*storage)
        main.pause().resume()
        idle()
        // A 1000 ms file is 44 + 16000 = 16044 bytes, shown as 15.7KB (16044 / 1024), with length
        // 00:01. Rows follow the names order because that order is newest first.
        assertEquals(names.map { "$it|15.7KB|00:01" }, rows(list))
        list.getChildAt(0).performClick()
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(AudioplayActivity::class.java.name, next.component!!.className)
        // The first row is the newest file, c.wav.
        assertEquals(files[0].path, (next.getSerializableExtra("model") as MediaModel).path)

        files.forEach { it.delete() }
        main.pause().resume()
        idle()
        // With the files gone, a resume shows the empty layout.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layout_empty).visibility)
    }

    @Test
    fun audioplayPlaysPausesAndRunsToTheEnd() {
        val f = wav(File(app.cacheDir, "play.wav"), 2000)
        val intent = Intent(app, AudioplayActivity::class.java).putExtra("model", FileUtils.getmodel(f.path))
        val screen = Robolectric.buildActivity(AudioplayActivity::class.java, intent).setup()
        val a = screen.get()
        idle()
        // The activity's own player, read by field name so its state can be checked.
        val player = ReflectionHelpers.getField<MediaPlayer>(a, "mMediaPlayer")
        assertEquals("00:02", a.text(R.id.tv_end_time))
        val play = a.findViewById<ImageView>(R.id.ib_play)
        play.performClick()
        // After 1100 ms of playback, the start time shows the whole seconds played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(player.isPlaying)
        assertEquals("00:01", a.text(R.id.tv_start_time))
        assertEquals(R.mipmap.ic_sound_record_pause, icon(play))
        play.performClick()
        assertFalse(player.isPlaying)
        assertEquals(R.mipmap.ic_sound_record_start, icon(play))

        play.performClick()
        // Two more seconds run past the end of the 2000 ms file, so progress reads 100 and the
        // button shows play again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(100, a.findViewById<ProgressBar>(R.id.pb_main_download).progress)
        assertFalse(player.isPlaying)
        assertEquals(R.mipmap.ic_sound_record_start, icon(play))

        // Left while playing: the player is released and no progress tick reads it afterwards.
        play.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // END is the shadow's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun soundRecordRefusedPermissionShowsNotice() {
        val a = Robolectric.buildActivity(SoundRecordActivity::class.java).setup().get()
        answerPermissions(a, PackageManager.PERMISSION_DENIED)
        assertEquals("获取权限失败，录音无法使用！", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.ib_sound_record).performClick()
        // Tapping record without the permission shows a dialog instead of starting.
        assertTrue(dialogText().contains("您未授予相关权限，录音无法使用！"))
    }

    @Test
    fun soundRecordRecordsWavAndOpensCutter() {
        shadowOf(app).grantPermissions(*storage, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val intent = openFromOverlay(R.id.iv_play)
        assertEquals(SoundRecordActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(SoundRecordActivity::class.java, intent).setup().get()
        a.findViewById<View>(R.id.top_bar_right_image).performClick()
        // The top bar button refuses before anything has been recorded.
        assertTrue(dialogText().contains("录音未开始或结束！"))

        val wave = a.findViewById<View>(R.id.wave_view)
        a.findViewById<View>(R.id.ib_sound_record).performClick()
        // The test polls until the wave view's data list has samples.
        waitFor { ReflectionHelpers.getField<List<*>>(wave, "data").isNotEmpty() }
        assertEquals("停止录音", a.text(R.id.tv_sound_record))
        // Two and a half seconds on the looper let the duration clock tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertNotEquals("00:00:00", a.text(R.id.tv_sound_record_duration))

        a.findViewById<View>(R.id.ib_sound_record).performClick()
        // The second tap stops recording, and the screen finishes and opens the cutter once it is
        // done.
        waitFor { a.isFinishing }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CutterAudioActivity::class.java.name, next.component!!.className)
        val saved = File((next.getSerializableExtra("model") as MediaModel).path)
        assertEquals(app.audioPath, saved.parent)
        val head = saved.readBytes()
        assertEquals("RIFF", String(head, 0, 4))
        // Bytes 40 to 43 hold the data chunk's size, little endian. Matching the file length minus
        // the 44-byte header shows the header counts every sample written.
        assertTrue(head.size > 44 && ByteBuffer.wrap(head, 40, 4).order(ByteOrder.LITTLE_ENDIAN).int == head.size - 44)

        // Left by back while recording: the recorder stops and keeps the take, and no editor opens.
        val again = Robolectric.buildActivity(SoundRecordActivity::class.java, intent).setup()
        again.get().findViewById<View>(R.id.ib_sound_record).performClick()
        waitFor { again.get().text(R.id.tv_sound_record) == "停止录音" }
        again.get().onBackPressed()
        again.pause().stop().destroy()
        // savePath is the activity's target file for the take.
        val take = File(ReflectionHelpers.getField<String>(again.get(), "savePath"))
        // The file may still be growing, so the test polls until its header matches its length.
        waitFor { take.length() > 44 && ByteBuffer.wrap(take.readBytes(), 40, 4).order(ByteOrder.LITTLE_ENDIAN).int == take.length().toInt() - 44 }
        idle()
        assertNull(shadowOf(again.get()).nextStartedActivity)
    }

    @Test
    fun localAudioListsMediaStorePreviewsAndOpensCutter() {
        shadowOf(app).grantPermissions(*storage, Manifest.permission.CAMERA)
        // Registers AudioStore under the authority media, which MediaStore's audio URI uses, so
        // the screen's query reads its table.
        Robolectric.setupContentProvider(AudioStore::class.java, "media")
        val intent = openFromOverlay(R.id.iv_select)
        assertEquals(LocalAudioActivity::class.java.name, intent.component!!.className)
        var a = Robolectric.buildActivity(LocalAudioActivity::class.java, intent).setup().get()
        // An empty store leaves the empty layout visible once the query finishes.
        waitFor { a.findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }

        val song = wav(File(app.cacheDir, "song.wav"), 3000)
        // Only song.wav exists on disk. Both rows carry 2048 bytes and 3000 ms, so they differ
        // only in name and date_added.
        for ((name, date) in listOf("memo.wav" to 1L, "song.wav" to 2L)) {
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Audio.Media.DATA, File(app.cacheDir, name).path)
                put(MediaStore.Audio.Media.DISPLAY_NAME, name); put(MediaStore.Audio.Media.SIZE, 2048)
                put(MediaStore.Audio.Media.DURATION, 3000); put(MediaStore.Audio.Media.DATE_ADDED, date)
            })
        }
        val screen = Robolectric.buildActivity(LocalAudioActivity::class.java, intent).setup()
        a = screen.get()
        val recycler = a.findViewById<RecyclerView>(R.id.recycler_audio)
        waitFor { recycler.childCount == 2 }
        // The higher date_added comes first, and 2048 bytes show as 2.0KB.
        assertEquals(listOf("song.wav|2.0KB|00:03", "memo.wav|2.0KB|00:03"), rows(recycler))
        val player = ReflectionHelpers.getField<MediaPlayer>(a, "mMediaPlayer")
        // A local function, so each call looks up the row's icon again after the list rebinds.
        fun playIcon() = recycler.getChildAt(0).findViewById<View>(R.id.iv_item)
        playIcon().performClick(); idle()
        assertTrue(player.isPlaying)
        assertEquals(R.mipmap.ic_pause, icon(playIcon()))
        playIcon().performClick(); idle()
        assertFalse(player.isPlaying)
        assertEquals(R.mipmap.ic_play, icon(playIcon()))

        // Tapping the row itself, not its icon, opens the cutter with that file and closes the
        // list.
        recycler.getChildAt(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CutterAudioActivity::class.java.name, next.component!!.className)
        assertEquals(song.path, (next.getSerializableExtra("model") as MediaModel).path)
        assertTrue(a.isFinishing)
        screen.pause().stop().destroy()
        // Destroying the screen releases its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun cutterWritesChosenPartIntoRecordingsTab() {
        shadowOf(app).grantPermissions(*storage)
        val src = wav(File(app.cacheDir, "long.wav"), 4000)
        val intent = Intent(app, CutterAudioActivity::class.java).putExtra("model", FileUtils.getmodel(src.path))
        val a = Robolectric.buildActivity(CutterAudioActivity::class.java, intent).setup().get()
        idle()
        val strip = a.findViewById<View>(R.id.iv_cutter_audio)
        // The handles go to 26% and 76% across the strip, points the next asserts expect to read
        // as 00:01 and 00:03.
        drag(a.findViewById(R.id.iv_cutter_left), strip.left + strip.width * 0.26f)
        drag(a.findViewById(R.id.iv_cutter_right), strip.left + strip.width * 0.76f)
        assertEquals("00:01", a.text(R.id.tv_start_time))
        assertEquals("00:03", a.text(R.id.tv_end_time))
        a.findViewById<View>(R.id.top_bar_right_image).performClick()
        assertEquals("剪切成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
        // single() also checks that the recordings folder holds nothing else.
        val cut = File(app.audioPath).listFiles()!!.single()
        assertTrue(cut.name.startsWith("cut_") && cut.name.endsWith(".wav"))
        // Two seconds of 16-bit samples at 8000 Hz is 32000 bytes plus the 44-byte header, give or
        // take 40 bytes.
        assertEquals(44 + 2 * 8000 * 2.0, cut.length().toDouble(), 40.0)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // A fresh main screen lists the cut file as its only recording.
        assertEquals(cut.name, rows(recordingsTab(main).findViewById(R.id.recycler_audio)).single().substringBefore('|'))
    }

    /** A mono 16-bit 8 kHz WAV of ms milliseconds, known to Robolectric's media player and metadata retriever. */
    private fun wav(f: File, ms: Int, modified: Long = 0): File {
        // 8000 samples a second of two bytes each is 16 bytes per ms, so 1000 ms gives 16000 data
        // bytes.
        val data = ms * 16
        // Header fields in order: RIFF size 36 + data, a fmt chunk of 16 bytes, PCM format 1, one
        // channel, 8000 Hz, 16000 bytes per second, block align 2 and 16 bits, then the data
        // chunk's size.
        f.writeBytes(ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array())
        // Set only when given, so files without a time keep the time they were written.
        if (modified > 0) f.setLastModified(modified)
        // Robolectric decodes no media, so the length must be registered for both the retriever
        // and the player.
        ShadowMediaMetadataRetriever.addMetadata(f.path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.path), ShadowMediaPlayer.MediaInfo(ms, 0))
        return f
    }

    /**
     * The resource id that the ImageView's drawable was created from, as recorded by Robolectric.
     */
    private fun icon(v: View) = shadowOf((v as ImageView).drawable).createdFromResId
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(cond: () -> Boolean) {
        // Polls for up to 30 seconds and runs the main looper between checks, so posted work and
        // callbacks from background threads are handled.
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(); Thread.sleep(20)
        }
    }

    /** Answers every pending permission request of the activity with the given result. */
    private fun answerPermissions(a: Activity, result: Int) {
        idle()
        val req = shadowOf(a).lastRequestedPermission
        // Answers the last request, giving the result to each of its permissions.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { result })
        idle()
    }

    private fun recordingsTab(main: Activity): View {
        // Page 2 is the tab whose fragment is a YpFragment; switching there lets it create its
        // view.
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 2
        idle()
        return (main as MainActivity).supportFragmentManager.fragments.first { it is YpFragment }.requireView()
    }

    /** Opens the recordings tab's overlay from its top bar and taps one of its buttons. */
    private fun openFromOverlay(button: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        recordingsTab(main).findViewById<View>(R.id.top_bar_right_image).performClick()
        idle()
        // The overlay must be visible before one of its buttons is tapped.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.addd).visibility)
        main.findViewById<View>(button).performClick()
        idle()
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Each row becomes its three text fields joined by |, as in name|size|length.
     */
    private fun rows(r: RecyclerView) = (0 until r.childCount).map { i ->
        listOf(R.id.tv_item1, R.id.tv_item2, R.id.tv_item3).joinToString("|") { r.getChildAt(i).findViewById<TextView>(it).text }
    }

    private fun dialogText(): String {
        idle()
        fun texts(v: View): String = if (v is TextView) v.text.toString()
        else if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) } else ""
        // Walks the latest dialog's view tree and joins every text found, so a test can check for
        // a message anywhere in it.
        return texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    private fun drag(handle: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // Sends down, move and up at one point. The event's x is relative to the handle, so
            // subtracting handle.x places the finger at x in the parent's coordinates.
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x - handle.x, 10f, 0))
        }
    }

    /** The device's MediaStore audio table, for MediaUtils' query. */
    class AudioStore : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database, so each provider instance
         * starts with an empty audio table.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("create table audio(_data text, _display_name text, _size integer, duration integer, date_added integer)")
        }
        override fun onCreate() = true
        override fun insert(uri: Uri, v: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("audio", null, v))
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("audio", p, s, a, null, null, o)
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete("audio", s, a)
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}
