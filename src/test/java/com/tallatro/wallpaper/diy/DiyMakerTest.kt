/*
 * Drives each DIY maker screen the way its caller starts it, either through intent extras or
 * through KeyValueStore entries written first, and checks the result each job produces. Gallery
 * and crop steps are not run for real: each test reads the intent a screen started and feeds back
 * a result that points at solid-colour PNG files written by picture(). The helpers walk the view
 * tree to click by visible text, so the tests do not depend on view ids inside menus. Most jobs
 * end by storing a DiyWallpaper under "diy_wallpaper" and starting DiyPreviewActivity; the save
 * test then follows the path from preview through complete to the My DIY list.
 */
package com.tallatro.wallpaper.diy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.diy.font.DiyFontFragment
import app.diy3.DiyStickerFragment
import appserver.AppServer
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.GravityElement
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.tallatro.wallpaper.ui.diy.crop.CropPictureActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import feed.viewmodel.MyDiyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import store.KeyValueStore
import java.io.File

/**
 * The DIY maker's jobs, each from the screen its caller starts (with the caller's extras or the
 * store entries it writes) to the result the job computes: photo, gravity, 4D and video making,
 * the crop steps, and the save into the DIY folders and store that the My DIY list shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DiyMakerTest {

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = LaunchApp.startServer()
        // The app's one repository is built against the server of its first use; this run's server is new.
        wallpaper.util.RepositoryHolder.repository = null
        // The read permissions are granted up front so the gallery and video picks go straight to
        // their results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun photoWithEmojiStickerAndTextIsExportedToThePreview() {
        // diy_type 1 with image_url set to the file URI string of a blue 360x640 PNG.
        val edit = start<DiyBgEditActivity>(Intent().putExtra("diy_type", 1).putExtra("image_url", picture("bg", Color.BLUE, 360, 640).toString()))
        LaunchApp.runFor(1000)
        val maker = edit.findViewById<PhotoMakerView>(R.id.makerView)
        // At first the only layer is the photo itself.
        assertEquals(1, maker.layers.size)

        menu(edit, "Emoji")
        // The first shown, non-empty text in the emoji pager stands for an emoji cell; the click
        // goes to its nearest clickable ancestor.
        firstTextIn(edit.findViewById(R.id.viewPager)).performClick()
        edit.onBackPressed()
        menu(edit, "Stickers")
        LaunchApp.runFor(1500)
        // Picks the first sticker whose lock icon is not visible, so no reward ad is needed.
        stickerCells(edit).first { it.findViewById<View>(R.id.ivLock).visibility != View.VISIBLE }.performClick()
        LaunchApp.runFor(1500)
        edit.onBackPressed()
        menu(edit, "Text")
        // The text input dialog is expected to be the first child fragment of DiyFontFragment.
        val input = fragment<DiyFontFragment>(edit).childFragmentManager.fragments.first() as DialogFragment
        input.requireView().findViewById<EditText>(R.id.editContent).setText("Hello")
        input.requireView().findViewById<View>(R.id.tvOk).performClick()
        LaunchApp.runFor(300)
        edit.onBackPressed()
        // Each back press above closed a tool rather than the editor, so the activity must still
        // be running.
        assertFalse(edit.isFinishing)
        // The photo, an emoji, a sticker and the text.
        assertEquals(4, maker.layers.size)

        // OK exports the layers. The preview screen must be started, and the stored imgUrl must
        // decode as a bitmap file.
        clickText(edit.window.decorView, "OK")
        LaunchApp.runFor(1500)
        assertEquals(DiyPreviewActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        val made = KeyValueStore.getObject("diy_wallpaper", false) as DiyWallpaper
        assertNotNull(BitmapFactory.decodeFile(made.imgUrl))
    }

    @Test
    fun lockedStickerIsUnlockedByTheRewardAd() {
        val edit = start<DiyBgEditActivity>(Intent().putExtra("diy_type", 1).putExtra("image_url", picture("bg", Color.BLUE, 360, 640).toString()))
        menu(edit, "Stickers")
        // Needs at least one locked sticker, or first() throws.
        val locked = stickerCells(edit).first { it.findViewById<View>(R.id.ivLock).visibility == View.VISIBLE }
        locked.performClick()
        LaunchApp.runFor(300)
        val unlock = fragment<DiyStickerFragment>(edit).childFragmentManager.fragments.first() as DialogFragment
        unlock.requireView().findViewById<View>(R.id.btnAd).performClick()
        LaunchApp.runFor(2000)
        // The unlock is saved to unlock_sticker.json in filesDir, and the saved text must name
        // heart.png.
        val kept = File(edit.filesDir, "unlock_sticker.json").readText()
        assertTrue(kept, kept.contains("heart.png"))
        // After the reward, no cell in the menu shows a lock.
        assertTrue(stickerCells(edit).none { it.findViewById<View>(R.id.ivLock).visibility == View.VISIBLE })
    }

    @Test
    fun galleryPhotoIsCroppedBeforeTheEditor() {
        // This screen reads diy_type from the store, not from an extra.
        KeyValueStore.put("diy_type", 1)
        val chose = start<DiyChoseBgActivity>(Intent())
        LaunchApp.runFor(1500)
        val grid = chose.findViewById<RecyclerView>(R.id.recyclerView)
        // The first grid cell starts the gallery pick, whose intent is read and answered with a
        // red picture.
        grid.getChildAt(0).performClick()
        val pick = shadowOf(chose).nextStartedActivity
        shadowOf(chose).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture("pick", Color.RED)))
        // The pick must lead to the crop screen and not straight to the editor.
        val crop = shadowOf(chose).nextStartedActivity
        assertEquals(CropActivity::class.java.name, crop.component!!.className)
        val cropped = picture("cropped", Color.GREEN)
        shadowOf(chose).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("output_uri", cropped))
        val editor = shadowOf(chose).nextStartedActivity
        assertEquals(DiyBgEditActivity::class.java.name, editor.component!!.className)
        // The editor must receive the cropped URI, not the one that was picked.
        assertEquals(cropped.toString(), editor.getStringExtra("image_url"))
    }

    @Test
    fun cropScreenReturnsTheCroppedFile() {
        // A square 300x300 picture with the crop screen's default settings.
        val crop = openCrop(300, 300)
        LaunchApp.runFor(500)
        clickText(crop.window.decorView, "Next")
        // Finishing is polled because the crop is written before the screen closes.
        waitFor { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val result = shadowOf(crop).resultIntent.getParcelableExtra<Uri>("output_uri")!!
        assertNotNull(BitmapFactory.decodeFile(result.path))
    }

    @Test
    fun cropScreenCutsToTheChosenShape() {
        // A portrait 300x450 input, so the test can tell a circle from the frame.
        val crop = openCrop(300, 450)
        crop.findViewById<View>(R.id.iv_menu_shape).performClick()
        // Waits until the shape list has items. Opening the shape menu alone is expected to apply
        // a circle, since no shape is clicked.
        waitFor { crop.findViewById<RecyclerView>(R.id.shapeRecyclerView).adapter?.itemCount ?: 0 > 0 }
        LaunchApp.runFor(300)
        clickText(crop.window.decorView, "Next")
        waitFor { crop.isFinishing }
        val cut = BitmapFactory.decodeFile(shadowOf(crop).resultIntent.getParcelableExtra<Uri>("output_uri")!!.path)
        assertEquals("the corner lies outside the circle", 0, Color.alpha(cut.getPixel(1, 1)))
        // For example, a 300x450 result with a circle of diameter 300 centred at y 225 covers y 75
        // to 375, so the point at y 56 (450 / 8) lies above it and must be transparent.
        assertEquals("the circle fits the portrait frame's width", 0, Color.alpha(cut.getPixel(cut.width / 2, cut.height / 8)))
        // The centre must keep the opaque red, so the cut removes pixels only outside the shape.
        assertEquals("the middle keeps the picture", Color.RED, cut.getPixel(cut.width / 2, cut.height / 2))
    }

    @Test
    fun gravityKeepsEveryAddedElementAndRefusesAnEmptyOne() {
        // The background URI is handed over through the store under input_uri.
        KeyValueStore.put("input_uri", picture("gbg", Color.DKGRAY, 360, 640))
        val gravity = start<DiyGravityActivity>(Intent())
        // OK with no elements shows a toast and starts nothing.
        clickText(gravity.window.decorView, "OK")
        assertEquals("Add at least one element first", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(gravity).nextStartedActivity)

        addThroughBridge(gravity, R.id.addElement, "e1")
        addThroughBridge(gravity, R.id.addElement, "e2")
        // The view model holds both elements, and below, the stored wallpaper must hold the same
        // two.
        assertEquals(2, gravity.diyViewModel.wallpaper.elements.size)
        clickText(gravity.window.decorView, "OK")
        LaunchApp.runFor(1000)
        assertEquals(DiyPreviewActivity::class.java.name, shadowOf(gravity).nextStartedActivity.component!!.className)
        assertEquals(2, (KeyValueStore.getObject("diy_wallpaper", false) as DiyGravityWallpaper).elements.size)
        // Back asks "Leave without saving?", and its OK leaves.
        gravity.onBackPressed()
        LaunchApp.runFor(300)
        // Clicking the positive button of the leave dialog finishes the screen.
        fragment<app.dialog.GeneralDialogFragment>(gravity).requireView().findViewById<View>(R.id.tvGeneralPositive).performClick()
        assertTrue(gravity.isFinishing)
    }

    @Test
    fun parallaxKeepsEveryAddedLayer() {
        KeyValueStore.put("input_uri", picture("pbg", Color.DKGRAY, 360, 640))
        val parallax = start<DiyParallaxActivity>(Intent())
        addThroughBridge(parallax, R.id.addLayer, "l1")
        addThroughBridge(parallax, R.id.addLayer, "l2")
        clickText(parallax.window.decorView, "OK")
        LaunchApp.runFor(1000)
        assertEquals(DiyPreviewActivity::class.java.name, shadowOf(parallax).nextStartedActivity.component!!.className)
        // The background and the two added layers.
        assertEquals(3, (KeyValueStore.getObject("diy_wallpaper", false) as DiyParallaxWallpaper).layers.size)
    }

    @Test
    fun videoOfAnotherFormatIsRefusedAndAnMp4OpensThePreview() {
        // The picked files are written to the external files dir and created first.
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!.apply { mkdirs() }
        val action = start<DiyActionActivity>(Intent())
        LaunchApp.runFor(500)
        clickText(action.window.decorView, "Video")
        // The .txt pick must be refused with a toast, and no activity may start.
        shadowOf(action).receiveResult(shadowOf(action).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(File(dir, "clip.txt").apply { writeText("text") })))
        LaunchApp.runFor(500)
        assertEquals("This video format is not supported", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(action).nextStartedActivity)

        clickText(action.window.decorView, "Video")
        shadowOf(action).receiveResult(shadowOf(action).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(File(dir, "clip.mp4").apply { writeBytes(ByteArray(1024)) })))
        LaunchApp.runFor(500)
        assertEquals(DiyPreviewActivity::class.java.name, shadowOf(action).nextStartedActivity.component!!.className)
        // The stored video wallpaper keeps an .mp4 path.
        assertTrue((KeyValueStore.getObject("diy_wallpaper", false) as DiyVideoWallpaper).videoUrl.endsWith(".mp4"))
    }

    @Test
    fun saveCopiesIntoTheDiyFolderStoresAndListsInMyDiy() {
        // The wallpaper is built directly and stored as the gravity flow would leave it.
        val made = DiyGravityWallpaper().apply {
            imgUrl = picture("gbg", Color.DKGRAY, 360, 640).toString()
            elements = listOf(GravityElement(picture("e1", Color.RED).toString(), 90, 0))
        }
        // diy_type 4 also names the folder, diy/4, that the save writes into.
        KeyValueStore.put("diy_type", 4)
        KeyValueStore.put("diy_wallpaper", made)
        val preview = start<DiyPreviewActivity>(Intent())
        preview.findViewById<View>(R.id.tvSave).performClick()
        LaunchApp.runFor(1000)
        assertEquals(DiyCompleteActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        val stored = File(app.filesDir, "diy/diy_wallpapers.json").readText()
        // single() requires exactly one saved wallpaper folder.
        val folder = File(app.filesDir, "diy/4").listFiles()!!.single()
        assertTrue(File(folder, "background.png").exists() && File(folder, "elements/gravity_0.png").exists())
        // The JSON index must record the copied element's absolute path, not the source URI.
        assertTrue(stored, stored.contains(File(folder, "elements/gravity_0.png").absolutePath))

        // The complete screen's positive button must start the list with the Diy tab selected.
        val complete = start<DiyCompleteActivity>(Intent())
        complete.findViewById<View>(R.id.tv_positive).performClick()
        val my = shadowOf(complete).nextStartedActivity
        assertEquals("Diy", my.getStringExtra("my_wallpaper_select"))
        // start() calls setClass on the captured intent, which keeps its extras.
        val list = start<MyWallpaperActivity>(my)
        LaunchApp.runFor(1500)
        val diy = fragment<MyDiyFragment>(list)
        // The My DIY tab lists the one saved wallpaper.
        assertEquals(1, diy.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun avatarPickIsCroppedBeforeItIsUsed() {
        // The avatar path from the login complete screen goes through the crop screen too.
        val login = start<com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity>(Intent())
        login.findViewById<View>(R.id.iv_edit_photo).performClick()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picture("me", Color.MAGENTA, 300, 300)))
        val cropIntent = shadowOf(login).nextStartedActivity
        assertEquals(CropPictureActivity::class.java.name, cropIntent.component!!.className)
        // The crop screen is built from the exact intent that login started.
        val crop = Robolectric.buildActivity(CropPictureActivity::class.java, cropIntent).setup().get()
        LaunchApp.runFor(500)
        clickText(crop.window.decorView, "OK")
        waitFor { crop.isFinishing }
        // The crop screen's own result code and intent are passed back to login, as the system
        // would.
        shadowOf(login).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val avatar = login.photoUri
        // The used avatar is the cropped file, whose path holds diy_crop, not the magenta pick.
        assertTrue(avatar.path!!.contains("diy_crop"))
        assertNotNull(BitmapFactory.decodeFile(avatar.path))
    }

    // -------------------------------------------------------------------------------------------

    /** An image file as a gallery hands it over. */
    /** The crop screen as the DIY makers open it, on a red [w]x[h] picture. */
    private fun openCrop(w: Int, h: Int): CropActivity {
        // The output goes to out.png in the cache dir. The picture is red, so the shape test can
        // check kept pixels against Color.RED.
        val app = RuntimeEnvironment.getApplication()
        val output = Uri.fromFile(File(app.cacheDir, "out.png"))
        return Robolectric.buildActivity(CropActivity::class.java,
            CropActivity.createIntent(app, "gravity", "Next", picture("in", Color.RED, w, h), output, null, null)).setup().get()
    }

    /**
     * Writes a solid-colour PNG, 120x120 unless sizes are given, and returns its file URI. The
     * same name overwrites the earlier file.
     */
    private fun picture(name: String, color: Int, w: Int = 120, h: Int = 120): Uri {
        val app = RuntimeEnvironment.getApplication()
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(color) }
        val file = File(app.getExternalFilesDir(null), "$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private inline fun <reified T : Activity> start(intent: Intent): T {
        // setClass points any intent, including one captured from nextStartedActivity, at T before
        // the activity is built and set up.
        val activity = Robolectric.buildActivity(T::class.java, intent.setClass(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()
        // Every screen gets 500 ms for its initial work.
        LaunchApp.runFor(500)
        return activity
    }

    /**
     * Searches only the activity's own fragment manager, not child fragments, and throws if no
     * fragment of type T is there.
     */
    private inline fun <reified T> fragment(activity: Activity): T =
        (activity as FragmentActivity).supportFragmentManager.fragments.first { it is T } as T

    /** Opens a tool of the photo editor's menu by its word. */
    private fun menu(edit: Activity, word: String) {
        // The click goes to the menu item whose shown text equals word, then waits 500 ms for the
        // tool to open.
        clickText(edit.findViewById(R.id.recyclerMenu), word)
        LaunchApp.runFor(500)
    }

    /**
     * Covers every sticker cell anywhere under menuContent, whether locked or not.
     */
    private fun stickerCells(edit: Activity): List<View> = views(edit.findViewById(R.id.menuContent)).filter { it.id == R.id.flSticker }

    /** Add element / add layer: the gallery pick, the crop screen's result, then the editor adds it. */
    private fun addThroughBridge(editor: Activity, button: Int, name: String) {
        // The button starts the gallery pick, which is answered with a yellow picture named by
        // name.
        editor.findViewById<View>(button).performClick()
        val source = picture(name, Color.YELLOW)
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivity, Activity.RESULT_OK, Intent().setData(source))
        var crop: Intent? = null
        // Each read of nextStartedActivity removes that intent, so the lambda keeps it in crop as
        // soon as one appears and waitFor stops polling.
        waitFor { shadowOf(editor).nextStartedActivity?.also { crop = it } != null }
        assertEquals(CropActivity::class.java.name, crop!!.component!!.className)
        // The crop result carries both the source and a separate cropped file, as the crop screen
        // returns them.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK,
            Intent().putExtra("input_uri", source).putExtra("output_uri", picture("${name}_cropped", Color.YELLOW)))
        LaunchApp.runFor(500)
    }

    /**
     * Checks once at once, then polls every 50 ms for up to timeoutMs (10 s by default), and fails
     * with "timed out".
     */
    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) { LaunchApp.runFor(50); ok = done() }
        assertTrue("timed out", ok)
    }

    /**
     * Lists v and all of its descendants depth-first, each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only a shown TextView with non-empty text counts, and the click is moved to its clickable
     * ancestor.
     */
    private fun firstTextIn(root: View): View = views(root).first { it is TextView && it.text.isNotEmpty() && it.isShown }.let(::clickable)

    private fun clickable(v: View): View {
        var p: View? = v
        // Climbs the parent chain until it finds a view with click listeners. If none has one, the
        // original view is returned.
        while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
        return p ?: v
    }

    private fun clickText(root: View, text: String) {
        // Matches the whole text exactly, and only on a shown view. The first match in depth-first
        // order wins, and first() throws if nothing matches.
        val v = views(root).first { it is TextView && it.text.toString() == text && it.isShown }
        clickable(v).performClick()
        LaunchApp.runFor(300)
    }
}
