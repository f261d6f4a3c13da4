/*
 * Exercises the photo side of the app end to end: the photo tab's grid, the add overlay with its
 * permission and picture-selector steps, PictureEditActivity's filter, crop, paint, save and back,
 * and ImgDetailActivity's paging, share, rename and delete. Pictures are real PNG files written by
 * picture with set modification times, so the order the app lists them in can be predicted. The
 * helpers build on one another: openOverlay uses photoTab, openViewer writes threePictures before
 * MainActivity exists and opens the viewer from the grid, and openEditor keeps its controller in
 * editor so a test can recreate the activity. Most clicks are followed by idle because the app
 * posts its work to the main looper.
 */
package com.lantabex.pic.strongbox

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.*
import android.net.Uri
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.*
import com.hjq.permissions.Permission
import com.lantabex.pic.strongbox.activity.*
import com.lantabex.pic.strongbox.adapter.*
import com.lantabex.pic.strongbox.fragment.BlankFragment
import com.lantabex.pic.strongbox.view.BeautifyImageView
import com.larswerkman.holocolorpicker.ColorPicker
import com.luck.picture.lib.*
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.yyx.beautifylib.view.PaintModeView
import org.junit.Assert.*
import org.junit.Before
import androidx.core.content.FileProvider
import org.robolectric.util.ReflectionHelpers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers.getField
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhotoJobTest {
    /**
     * A getter, so each test reads the application Robolectric made for it rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Also read on each use, so it follows the current App; the grid lists this folder and the
     * editor saves into it.
     */
    private val imgDir get() = File(App.getContext().imgPath)

    /** FileProvider caches its roots statically, across the per-test data folders. */
    @Before
    fun clearFileProviderRoots() = ReflectionHelpers.setStaticField(FileProvider::class.java, "sCache", HashMap<String, Any>())

    /**
     * With ms 0 only tasks already due run; a positive ms moves the looper clock forward and runs
     * each task due by then.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Writes a red w x h PNG, age seconds older than the others. */
    private fun picture(file: File, age: Long = 0, w: Int = 30, h: Int = 30): String {
        // All w × h pixels are opaque red, so a filter's result can be read from any single pixel.
        val bitmap = Bitmap.createBitmap(IntArray(w * h) { Color.RED }, w, h, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A fixed base time minus age seconds: age 10 makes the file 10 000 ms older than age 0.
        file.setLastModified(1_600_000_000_000L - age * 1000)
        return file.path
    }

    /** b, c, a from oldest to newest; returned newest first. */
    private fun threePictures() = listOf("b", "c", "a").mapIndexed { i, n -> picture(File(imgDir, "$n.png"), 10L - i) }.reversed()

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * text, or null.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Fails at once when the latest dialog is already closed.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    private fun dialogText(text: String) = find(latestDialog().window!!.decorView, text)

    /** ButterKnife's click guard opens again on the next main-loop turn, so each tap idles. */
    private fun tap(v: View?) = v!!.performClick().also { idle() }

    private fun photoTab(main: AppCompatActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<BlankFragment>().single().requireView()
    private fun grid(main: AppCompatActivity) = photoTab(main).findViewById<RecyclerView>(R.id.rv_xc)

    private fun openOverlay(main: MainActivity) {
        photoTab(main).findViewById<View>(R.id.top_bar_right_image).performClick()
        // Moves the clock a full second before the overlay is checked; idle() alone would run only
        // tasks already due.
        idle(1000)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.addd).visibility)
    }

    /**
     * Held so paintTabColourEraserAndColourPicker can recreate the same editor.
     */
    private lateinit var editor: org.robolectric.android.controller.ActivityController<PictureEditActivity>

    /**
     * The default writes a 30 × 30 red p.png into the cache folder, outside imgDir, so only a save
     * puts a file into imgDir.
     */
    private fun openEditor(path: String = picture(File(app.cacheDir, "p.png"))): PictureEditActivity {
        // Type 1 plus picturePath is the same extra set that the selector's result is checked to
        // produce in overlayButtonsGrantedOpenPictureSelectorThenEditor.
        val intent = Intent(app, PictureEditActivity::class.java).putExtra("type", 1).putExtra("picturePath", path)
        editor = Robolectric.buildActivity(PictureEditActivity::class.java, intent).setup()
        val edit = editor.get()
        val end = System.nanoTime() + 20_000_000_000L // the picture loads on a thread
        // A checked cb_picture_edit1 marks that loading finished; until then the loop alternates
        // idling with 10 ms real sleeps, for up to 20 seconds.
        while (!edit.findViewById<CheckBox>(R.id.cb_picture_edit1).isChecked && System.nanoTime() < end) {
            idle(); Thread.sleep(10)
        }
        // Then moves the looper clock 300 ms, running any delayed task due by then.
        idle(300)
        return edit
    }

    private fun openViewer(position: Int): Pair<ImgDetailActivity, List<String>> {
        // The files exist before MainActivity is built, so its grid lists them from the start, in
        // the order a, c, b.
        val files = threePictures()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // position picks the grid cell; the viewer is then built from the intent that click
        // started.
        grid(main).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return Robolectric.buildActivity(ImgDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get() to files
    }

    private fun pages(viewer: Activity) = viewer.findViewById<RecyclerView>(R.id.rvImage)
    /**
     * The page that fills the list completely, or -1 while none does.
     */
    private fun shownPage(viewer: Activity) = (pages(viewer).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    /**
     * Scrolling by one list width moves exactly one page forward.
     */
    private fun swipe(viewer: Activity) = pages(viewer).let { it.scrollBy(it.width, 0); idle() }

    @Test
    fun photoTabListsNewestFirstInThreeColumnsAndReloadsOnResume() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val empty = photoTab(main.get()).findViewById<View>(R.id.layout_empty)
        // No pictures exist yet, so the empty view shows.
        assertEquals(View.VISIBLE, empty.visibility)
        val files = threePictures()
        // Files written after creation appear only once pause and resume reload the list.
        main.pause().resume()
        idle()
        // Newest first: a, c, b.
        assertEquals(files, (grid(main.get()).adapter as XcAdpter).data)
        assertEquals(3, (grid(main.get()).layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun overlayButtonRefusedShowsNotice() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openOverlay(main)
        main.findViewById<View>(R.id.iv_play).performClick()
        idle()
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertNotNull(dialogText("未授予相应权限，功能无法使用！"))
        // Only permission requests were started, no picker.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.all { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" })
    }

    @Test
    fun overlayButtonsGrantedOpenPictureSelectorThenEditor() {
        shadowOf(app).grantPermissions(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app).checkActivities(true) // a start of an activity missing from the manifest throws
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openOverlay(main)
        main.findViewById<View>(R.id.iv_play).performClick()
        assertEquals(PictureSelectorCameraEmptyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Thread.sleep(800) // PictureSelector ignores an open within 800 ms (wall clock) of the last
        openOverlay(main)
        main.findViewById<View>(R.id.iv_select).performClick()
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // PictureSelector ends by handing the picked items to the listener it holds.
        val picked = picture(File(app.cacheDir, "pick.png"))
        // listener is static, so the test calls it just as the selector would when it finishes.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply {
            // path holds a content URI and realPath the file; the editor intent must carry
            // realPath.
            path = "content://media/external/images/media/7"; realPath = picked
        }))
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(PictureEditActivity::class.java.name, edit.component!!.className)
        assertEquals(picked, edit.getStringExtra("picturePath"))
    }

    @Test
    fun filterTabAppliesTheTappedFilter() {
        val edit = openEditor()
        val filters = edit.findViewById<RecyclerView>(R.id.recycler_filter)
        assertEquals(12, filters.adapter!!.itemCount)
        filters.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 黑白
        // Legacy graphics copy instead of blending in Canvas.drawBitmap, so a saved composite can't
        // show it: read the picture the editor shows.
        assertEquals(Color.rgb(76, 76, 76), getField<Bitmap>(edit.findViewById(R.id.biv_picture_edit), "shown").getPixel(15, 15))
    }

    @Test
    fun cropTabRatioAndSureKeepTheWindowsPart() {
        // At 300 × 150 the largest 1:1 part is 150 × 150, which is what the final check expects.
        val edit = openEditor(picture(File(app.cacheDir, "p.png"), w = 300, h = 150))
        // cb_picture_edit3 opens the crop tab; the 300 ms of looper time let it appear.
        edit.findViewById<View>(R.id.cb_picture_edit3).performClick()
        idle(300)
        edit.findViewById<View>(R.id.rb_crop2).performClick() // 1:1
        edit.findViewById<View>(R.id.ib_crop_sure).performClick()
        // The top-bar right image saves; single then requires exactly one file in imgDir, the one
        // just written.
        edit.findViewById<View>(R.id.top_bar_right_image).performClick()
        val out = BitmapFactory.decodeFile(imgDir.listFiles()!!.single().path)
        assertEquals(150 to 150, out.width to out.height)
    }

    @Test
    fun paintTabColourEraserAndColourPicker() {
        val edit = openEditor()
        edit.findViewById<View>(R.id.cb_picture_edit4).performClick()
        idle(300)
        val swatches = edit.findViewById<RecyclerView>(R.id.recycler_paint)
        // Swatch 2 sets blue, as paintColor shows below.
        swatches.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Legacy graphics draw no stroke pixels: check what the canvas was handed, and that it takes touches.
        val biv = edit.findViewById<BeautifyImageView>(R.id.biv_picture_edit)
        assertEquals(Color.BLUE, getField<Int>(biv, "paintColor"))
        assertEquals(10f, edit.findViewById<PaintModeView>(R.id.pmv_paint).stokeWidth)
        val canvas = biv.getChildAt(0)
        // A true return means the canvas consumed the touch, so drawing is on.
        assertTrue(canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0)))
        edit.findViewById<View>(R.id.cb_paint).performClick()
        // cb_paint turned the eraser on.
        assertTrue(getField<Boolean>(biv, "eraser"))
        // Position 11 may lie off screen, with no view holder until it is scrolled into view and
        // laid out.
        swatches.scrollToPosition(11)
        idle()
        swatches.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        idle()
        val picker = latestDialog().findViewById<ColorPicker>(R.id.dialog_color_picker_colorPicker)
        // The picker opens on the current colour, still blue after the eraser was turned on.
        assertEquals(Color.BLUE, picker.color)
        picker.color = Color.GREEN
        latestDialog().findViewById<View>(R.id.dialog_color_picker_sure).performClick()
        assertEquals(picker.color, getField<Int>(biv, "paintColor"))
        edit.findViewById<View>(R.id.ib_paint_sure).performClick()
        // After paint's sure button the canvas no longer consumes touches.
        assertFalse(canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0)))

        // Recreated by the system (a rotation, a process death): its tab fragments come back and work for the new screen.
        edit.findViewById<View>(R.id.cb_picture_edit3).performClick()
        idle(300)
        // recreate destroys this instance and builds a new one from its saved state; get returns
        // the new activity.
        val again = editor.recreate().get()
        idle(300)
        val tabs = again.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        assertTrue(tabs.toString(), tabs.containsAll(listOf("FilterFragment", "CropFragment", "PaintFragment")))
        // Setting false and then true fires a change whatever the restored state was, since a
        // checked-change listener runs only when the value changes.
        again.findViewById<CheckBox>(R.id.cb_paint).apply { isChecked = false; isChecked = true }
        // The eraser flag lands on the new screen's BeautifyImageView, so the restored fragment
        // acts on the new views, not the destroyed ones.
        assertTrue(getField<Boolean>(again.findViewById(R.id.biv_picture_edit), "eraser"))
    }

    @Test
    fun saveWritesIntoImgPathAndShowsInPhotoTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Age 10 places old.png ten seconds before picture's base time; the saved file gets a
        // later time.
        val old = picture(File(imgDir, "old.png"), 10)
        val edit = openEditor()
        // Paused so that resuming it below reloads the grid, as in
        // photoTabListsNewestFirstInThreeColumnsAndReloadsOnResume.
        main.pause()
        edit.findViewById<View>(R.id.top_bar_right_image).performClick()
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
        main.resume()
        idle()
        val shown = (grid(main.get()).adapter as XcAdpter).data
        assertEquals(old, shown[1])
        // Exactly two entries: the new .jpg first, being newer, then old.png.
        assertTrue(shown.size == 2 && shown[0].startsWith(imgDir.path) && shown[0].endsWith(".jpg"))
        // Saved at the source's width of 30.
        assertEquals(30, BitmapFactory.decodeFile(shown[0]).width)
    }

    @Test
    fun backAsksToConfirm() {
        val edit = openEditor()
        // Back alone does not finish; the activity waits on the dialog.
        edit.onBackPressed()
        assertFalse(edit.isFinishing)
        assertNotNull(dialogText("确认退出图片编辑？"))
        dialogText("确定")!!.performClick()
        assertTrue(edit.isFinishing)
    }

    @Test
    fun viewerShowsTappedPageAndSharesTheShownImageAfterSwipe() {
        // Opens on a.png; index 1 is c.png and index 2 is b.png.
        val (viewer, files) = openViewer(1)
        assertEquals(3, pages(viewer).adapter!!.itemCount)
        assertEquals(1, shownPage(viewer))
        swipe(viewer)
        assertEquals(2, shownPage(viewer))
        tap(viewer.findViewById(R.id.ivshare))
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        // The shared URI names b.png, the page shown after the swipe, not a.png, the page first
        // opened.
        assertEquals("content://com.lantabex.pic.strongbox.fileprovider/files/img/" + File(files[2]).name, uri.toString())
    }

    @Test
    fun renameNeedsANameKeepsTheExtensionAndShowsTheRenamedFile() {
        // Swiping from a.png lands on c.png, files[1].
        val (viewer, files) = openViewer(0)
        swipe(viewer)
        tap(viewer.findViewById(R.id.iv_rename))
        // Confirming with an empty name is refused with a toast and renames nothing.
        tap(latestDialog().findViewById(R.id.positive))
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
        tap(viewer.findViewById(R.id.iv_rename))
        latestDialog().findViewById<EditText>(R.id.message).setText("holiday")
        tap(latestDialog().findViewById(R.id.positive))
        // The new name keeps c.png's extension.
        val renamed = File(imgDir, "holiday.png")
        assertTrue(renamed.exists() && !File(files[1]).exists())
        // The viewer stays on the renamed page, and its list holds the new path.
        assertEquals(1, shownPage(viewer))
        assertEquals(renamed.path, (pages(viewer).adapter as ImageDetailsAdapter).imgList[1])
    }

    @Test
    fun deleteOnceConfirmedRemovesTheShownFileAndCloses() {
        val (viewer, files) = openViewer(0)
        swipe(viewer)
        tap(viewer.findViewById(R.id.iv_del))
        tap(latestDialog().findViewById(R.id.negtive))
        // negtive cancels, and the file stays.
        assertTrue(File(files[1]).exists())
        tap(viewer.findViewById(R.id.iv_del))
        tap(latestDialog().findViewById(R.id.positive))
        // Only files[1], c.png, is gone; a.png and b.png remain.
        assertEquals(listOf(true, false, true), files.map { File(it).exists() })
        assertTrue(viewer.isFinishing)
    }
}
