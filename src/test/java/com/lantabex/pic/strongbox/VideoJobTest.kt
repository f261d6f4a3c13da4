/*
 * Exercises the video vault under Robolectric: the video tab's list, the player's share, rename
 * and delete, the editor's trim, crop and filter exports checked with real ffmpeg and ffprobe
 * runs, and the editor's tabs reached through the picker overlay. Robolectric reads no real media,
 * so register() seeds the shadow retriever and player with a file's duration and size before any
 * screen reads it, and UntaggedRetriever returns no rotation in one test. Exports finish off the
 * main thread, so idleUntil() pumps the main looper until a condition holds. run() executes a
 * command and fails the test on a non-zero exit.
 */
package com.lantabex.pic.strongbox

import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.lantabex.pic.strongbox.activity.EditActivity
import com.lantabex.pic.strongbox.activity.MainActivity
import com.lantabex.pic.strongbox.activity.SimplePlayer
import com.lantabex.pic.strongbox.adapter.VedioAdpter
import com.lantabex.pic.strongbox.fragment.MineFragment
import com.lantabex.pic.strongbox.util.FileUtils
import com.lantabex.pic.strongbox.view.VideoCropSeekBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.xiao.nicevideoplayer.NiceVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.core.content.FileProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.widget.SeekBar
import com.hjq.permissions.Permission
import com.lantabex.pic.strongbox.entity.MediaModel
import com.lantabex.pic.strongbox.view.GraffitiView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

@RunWith(RobolectricTestRunner::class)
class VideoJobTest {
    /**
     * A getter, so each access reads videoPath from the current App.
     */
    private val videoDir get() = File(App.getContext().videoPath)

    /** FileProvider caches its roots statically, across the per-test data folders. */
    @Before
    fun clearFileProviderRoots() = ReflectionHelpers.setStaticField(FileProvider::class.java, "sCache", HashMap<String, Any>())

    /**
     * Polls for up to 60 s of wall clock, idling the looper between checks; the failure message
     * carries the latest toast and the folder listing to show where an export stopped.
     */
    private fun idleUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!cond()) {
            assertTrue("timed out: " + ShadowToast.getTextOfLatestToast() + " " + videoDir.list()!!.toList(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun run(vararg cmd: String): String {
        // Stderr is merged into stdout so a failing command's diagnostics become the assertion
        // message; the output is read fully before waitFor so the process cannot block on a full
        // pipe.
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        assertEquals(out, 0, p.waitFor())
        return out.trim()
    }

    /** What a device's retriever and player would read from the file. */
    private fun register(path: String, ms: Int, w: Int = 320, h: Int = 240) {
        // Metadata is keyed by the exact path string, so callers must pass the path the app will
        // open.
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "$ms")
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "$w")
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "$h")
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_ROTATION, "0")
        // MediaInfo(ms, 0) sets a duration of ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(ms, 0))
        // The create listener is global and replaced by each call, so every player created later
        // reports the last registered width and height, whatever its path.
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            ReflectionHelpers.setField(shadow, "videoWidth", w)
            ReflectionHelpers.setField(shadow, "videoHeight", h)
        }
    }

    /** Main screen on the video tab; returns its controller and the tab's grid. */
    private fun videoTab(): Pair<ActivityController<MainActivity>, RecyclerView> {
        // Selecting tab 1 and idling lets the fragment transaction commit before the single
        // MineFragment is looked up.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<QMUITabSegment>(R.id.tabs).selectTab(1)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // Returns the controller rather than the activity so tests can pause and resume it to make
        // the tab reload.
        return main to tab.requireView().findViewById(R.id.rv_xc)
    }

    /**
     * The empty layout is a sibling of the grid, found through the grid's parent.
     */
    private fun emptyShown(rv: RecyclerView) =
        (rv.parent as View).findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE

    @Test
    fun videoTabListsNewestFirstAndPlayerSharesRenamesDeletes() {
        val (main, rv) = videoTab()
        assertTrue(emptyShown(rv))
        // b.mp4 gets the later modification time, so it is expected first.
        val old = File(videoDir, "a.mp4").apply { writeText("v"); setLastModified(1_000_000_000_000) }
        val new = File(videoDir, "b.mp4").apply { writeText("v"); setLastModified(1_500_000_000_000) }
        register(old.path, 5_000)
        register(new.path, 65_000)
        // Pausing and resuming makes the tab rescan the folder, which now holds both files.
        main.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!emptyShown(rv))
        assertEquals(4, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf(new.path, old.path), (rv.adapter as VedioAdpter).data)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The cell shows minutes and seconds, so 65 000 ms reads 01:05.
        assertEquals("01:05", first.findViewById<TextView>(R.id.tv_time).text.toString())

        first.performClick()
        // The player is built from the intent that the cell click recorded on the main activity.
        val player = Robolectric.buildActivity(SimplePlayer::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.findViewById<NiceVideoPlayer>(R.id.video_player).isPlaying)

        player.findViewById<View>(R.id.ivshare).performClick()
        val share = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the share intent, whose stream must be a content URI; this is why
        // FileProvider's cached roots are reset before each test.
        val stream = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)

        player.findViewById<View>(R.id.iv_rename).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.message).setText("trip")
        dialog.findViewById<View>(R.id.positive).performClick()
        val renamed = File(videoDir, "trip.mp4")
        // Renaming to "trip" keeps the .mp4 extension and moves the file, and the title follows
        // the new name.
        assertTrue(renamed.exists() && !new.exists())
        assertEquals("trip.mp4", player.findViewById<QMUITopBarLayout>(R.id.topbar).topBar.titleView!!.text.toString())

        player.findViewById<View>(R.id.iv_del).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.positive).performClick()
        // Confirming deletion removes the file and closes the player.
        assertTrue(!renamed.exists() && player.isFinishing)

        main.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After a reload only the untouched older file is listed.
        assertEquals(listOf(old.path), (rv.adapter as VedioAdpter).data)
    }

    private fun openEdit(main: MainActivity, src: File): EditActivity {
        // show() records the editor's start intent on main; the editor is built from that intent
        // and the looper idled so its setup work runs.
        EditActivity.show(main, 1, FileUtils.getmodel(src.path))
        val edit = Robolectric.buildActivity(EditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return edit
    }

    private fun save(edit: EditActivity) = edit.findViewById<View>(R.id.top_bar_right_image).performClick()

    private fun drag(bar: VideoCropSeekBar, fromMs: Long, toMs: Long) {
        // hw is a 12 dp inset at each end; the track spans the width between the insets.
        val hw = 12 * bar.resources.displayMetrics.density
        // Maps a time on the 3000 ms source to an x position, the +0.5 putting the point
        // mid-millisecond; e.g. on a 600 px bar at density 1, 1000 ms gives 12 + 576 × 1000.5 /
        // 3000 ≈ 204.1.
        val x = { ms: Long -> hw + (bar.width - 2 * hw) * (ms + 0.5f) / 3000f }
        val t = SystemClock.uptimeMillis()
        // Down at fromMs, one move and up at toMs, so the thumb at fromMs travels in a single
        // step.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(fromMs), 10f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x(toMs), 10f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x(toMs), 10f, 0))
    }

    @Test
    fun editExportsTrimAndCropIntoVideoTab() {
        val src = File(App.getContext().cacheDir, "src.mp4")
        // A real 3 s, 320x240, 10 fps test pattern gives the export something to read; register()
        // supplies the same facts to the shadows.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-t", "3", "-pix_fmt", "yuv420p", src.path)
        register(src.path, 3000)
        val (main, rv) = videoTab()

        // Crop tab closed, no trim, no drawing: nothing to export, nothing left in the vault.
        var edit = openEdit(main.get(), src)
        edit.findViewById<View>(R.id.cb_edit_tab1).performClick()
        save(edit)
        idleUntil { ShadowToast.getTextOfLatestToast() == "您未做任何操作，无需导出！" }
        // The video folder stays empty.
        assertEquals(0, videoDir.list()!!.size)

        // Trim to 1.0-2.5 s and crop the top-left quarter of the picture.
        edit = openEdit(main.get(), src)
        val bar = edit.findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar)
        // The left thumb moves from 0 to 1000 ms and the right one from 3000 to 2500 ms.
        drag(bar, 0, 1000)
        drag(bar, 3000, 2500)
        assertEquals(1000L, bar.leftSlideSecond)
        assertEquals(2500L, bar.rightSlideSecond)
        val crop = edit.findViewById<View>(R.id.crop_view)
        assertEquals(View.VISIBLE, crop.visibility)
        // Edge coordinates are static fields, set directly rather than by dragging; half the
        // view's width and height selects the top-left quarter.
        Edge.LEFT.coordinate = 0f
        Edge.TOP.coordinate = 0f
        Edge.RIGHT.coordinate = crop.width / 2f
        Edge.BOTTOM.coordinate = crop.height / 2f
        save(edit)
        idleUntil { edit.isFinishing }
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast())
        val out = videoDir.listFiles()!!.single()
        val probe = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration",
                "-of", "default=nw=1:nk=1", out.path).lines()
        // ffprobe prints width, height, then duration on separate lines: a quarter of 320x240 is
        // 160x120, and 2500 − 1000 ms is 1.5 s, allowed 0.15 s.
        assertEquals(listOf("160", "120"), probe.take(2))
        assertEquals(1.5, probe[2].toDouble(), 0.15)
        main.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After a reload the export is the only listed video.
        assertEquals(listOf(out.path), (rv.adapter as VedioAdpter).data)

        // 黑白 picked (its tab closes the crop tab): the export is grey where the source is coloured.
        val sat = { f: File -> run("ffprobe", "-v", "error", "-f", "lavfi", "-i", "movie=${f.path},signalstats", "-read_intervals", "%+#1",
                "-show_entries", "frame_tags=lavfi.signalstats.SATMAX", "-of", "csv=p=0").toInt() }
        // sat reads SATMAX from the first frame only through the signalstats filter; the coloured
        // source must exceed 100 before the grey export is held below 10.
        assertTrue(sat(src) > 100)
        edit = openEdit(main.get(), src)
        pickGrey(edit)
        assertEquals(View.GONE, edit.findViewById<View>(R.id.crop_view).visibility)
        save(edit)
        idleUntil { edit.isFinishing }
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast())
        // The new file is whichever one is not the first export.
        val grey = videoDir.listFiles()!!.single { it != out }
        assertTrue(sat(grey) < 10)

        // Trimmed to 1.0-3.0 s only, crop tab closed: the trim is exported too.
        edit = openEdit(main.get(), src)
        edit.findViewById<View>(R.id.cb_edit_tab1).performClick()
        drag(edit.findViewById(R.id.video_crop_seek_bar), 0, 1000)
        save(edit)
        idleUntil { edit.isFinishing }
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast())
        val trimmed = videoDir.listFiles()!!.single { it != out && it != grey }
        // 3000 − 1000 ms gives the expected 2.0 s.
        assertEquals(2.0, run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", trimmed.path).toDouble(), 0.15)
        // The folder after three good exports; each failing run below must leave it unchanged.
        val kept = videoDir.listFiles()!!.toSet()
        assertEquals(setOf(out, grey, trimmed), kept)

        // Steps ffmpeg cannot do: the filter fails on no video; the overlay fails on the filter's picture-less result.
        for (bad in listOf({ src.writeText("not a video") }, { run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=d=1", "-f", "mp4", src.path) })) {
            // The source is broken after the editor opens and the filter is picked, so only the
            // export meets the bad file.
            edit = openEdit(main.get(), src)
            pickGrey(edit)
            bad()
            save(edit)
            // Waits for the failure toast and for the latest dialog to be dismissed.
            idleUntil { ShadowToast.getTextOfLatestToast() == "视频导出失败！" && !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(kept, videoDir.listFiles()!!.toSet())
            // Clears the toast so the next iteration's wait cannot match the previous failure.
            ShadowToast.reset()
        }
    }

    private fun pickGrey(edit: EditActivity) {
        // Opens the filter tab, idles so its list binds, then picks position 1, the entry the
        // tests call 黑白, and confirms.
        edit.findViewById<View>(R.id.cb_edit_tab2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<RecyclerView>(R.id.recycler_edit_filter).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        edit.findViewById<View>(R.id.ib_filter_sure).performClick()
    }

    /**
     * Action 0 is DOWN, 1 UP and 2 MOVE: the first x presses, the last lifts and any between move,
     * all at half the view's height; a single x sends only a DOWN.
     */
    private fun touch(v: View, vararg xs: Float) = xs.forEachIndexed { i, x ->
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (i == 0) 0 else if (i == xs.lastIndex) 1 else 2, x, v.height / 2f, 0))
    }

    @Test
    @Config(shadows = [UntaggedRetriever::class])
    fun overlayOpensEditorWhoseTabsPlayCropFilterAndDraw() {
        val app = App.getContext()
        // Granted up front so the permission checks pass when the picker buttons are pressed.
        shadowOf(app).grantPermissions(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
        // The file holds no video; register() supplies its 3 s duration.
        val src = File(app.cacheDir, "pick.mp4").apply { writeText("v") }
        register(src.path, 3000)
        val (main, rv) = videoTab()
        val idle = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
        // Runs the same flow for both buttons, each expected to open its own picker activity, and
        // collects the editor intent each one starts.
        val edits = listOf(R.id.iv_play to PictureSelectorCameraEmptyActivity::class, R.id.iv_select to PictureSelectorActivity::class).map { (button, picker) ->
            Thread.sleep(800) // PictureSelector ignores an open within 800 ms (wall clock) of the last
            (rv.parent.parent as View).findViewById<View>(R.id.top_bar_right_image).performClick()
            // Advances the looper clock one second so delayed work from the top-bar click runs
            // before the button is pressed.
            idle(1000)
            main.get().findViewById<View>(button).performClick()
            assertEquals(picker.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
            // Feeds the picker's result listener an item directly, as if one were chosen; realPath
            // is the file the editor must receive.
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = "content://m/7"; realPath = src.path }))
            shadowOf(main.get()).nextStartedActivity.also {
                // The editor intent carries FLAG 1 and a model whose path is realPath, not the
                // content URI.
                assertEquals(1 to src.path, it.getIntExtra("FLAG", 0) to (it.getSerializableExtra("MediaModel") as MediaModel).path)
            }
        }
        // Only the second picker's intent is used to build the editor.
        val edit = Robolectric.buildActivity(EditActivity::class.java, edits[1]).setup().get()
        idle(1200)
        // The two labels are joined with no separator added, so the slash and spaces come from the
        // labels themselves.
        assertEquals("00:01 / 00:03", edit.findViewById<TextView>(R.id.tv_play_time).text.toString() + edit.findViewById<TextView>(R.id.tv_total_time).text)
        // The prepared event Robolectric drops on onResume's seekTo: the 4:3 preview fits the box's height.
        shadowOf(ReflectionHelpers.getField<MediaPlayer>(edit, "mMediaPlayer")).invokePreparedListener()
        idle(0)
        val crop = edit.findViewById<View>(R.id.crop_view)
        // At 4:3 a box height h gives width h*4/3 in integer math, e.g. 600 → 800.
        assertEquals(View.VISIBLE to crop.height * 4 / 3, crop.visibility to crop.width)
        // Edge coordinates are static, so this reads the window the editor just set: 80% of the
        // view's width, within 1 px.
        assertEquals(crop.width * 0.8f, Edge.RIGHT.coordinate - Edge.LEFT.coordinate, 1f) // the crop window
        edit.findViewById<View>(R.id.cb_edit_tab2).performClick()
        idle(0)
        // Opening the filter tab hides the crop view.
        assertEquals(View.GONE, crop.visibility)
        val filters = edit.findViewById<RecyclerView>(R.id.recycler_edit_filter)
        assertEquals(12, filters.adapter!!.itemCount)
        filters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(0)
        assertTrue(filters.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_item).isSelected)
        val width = edit.findViewById<SeekBar>(R.id.seek_bar_graffiti)
        val graffiti = edit.findViewById<GraffitiView>(R.id.graffiti_view)
        // An x of 10 000 lies beyond any bar width, so the touch lands at the bar's far end.
        touch(edit.findViewById(R.id.color_bar_view), 10_000f) // the bar's black end
        // Down then up at the middle sets the width bar's progress; the paint width is that
        // progress plus 5.
        touch(width, width.width / 2f, width.width / 2f)
        val progress = width.progress
        assertEquals(Color.BLACK to progress + 5, graffiti.paintColor to graffiti.paintWidth)
        // Two strokes, one of three points and one of two.
        touch(graffiti, 10f, 50f, 90f)
        touch(graffiti, 10f, 90f)
        edit.findViewById<View>(R.id.ib_graffiti_back).performClick()
        // One back press leaves one path and leaves the width bar's progress unchanged.
        assertEquals(1 to progress, graffiti.pathSum to width.progress)
    }
}

/** A device's retriever on a video whose file carries no rotation tag; Robolectric's own answers "0". */
@Implements(MediaMetadataRetriever::class)
class UntaggedRetriever : ShadowMediaMetadataRetriever() {
    /**
     * Returns null for the rotation key only, as for a file without that tag; every other key
     * falls through to the registered metadata.
     */
    @Implementation
    override fun extractMetadata(keyCode: Int): String? =
        if (keyCode == METADATA_KEY_VIDEO_ROTATION) null else super.extractMetadata(keyCode)
}
