/*
 * Drives the DIY detail and publish screens under Robolectric against a fresh app server for each
 * test, then checks what the apply dialog sets and what the server holds after publish, unpublish
 * and delete. Each test first stores a wallpaper through saved(), which inserts it into
 * DiyResources and reads the stored record back by its key. It then opens a screen with detail()
 * or start(); both hand the record over through KeyValueStore before the activity is built. Every
 * helper pumps the main looper with LaunchApp.runFor after a tap, so dialogs, coroutines and
 * activity results have landed before the next lookup. setUp must clear the repository holder and
 * the user key before any screen builds a repository.
 */
package com.tallatro.wallpaper.diy

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.diy.apply.ApplyDiyDialog
import app.diy.resource.DiyResources
import appserver.AppServer
import com.google.gson.JsonObject
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.GravityElement
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.tallatro.wallpaper.host.HostWallpaperManager
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyCategoryDialog
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import com.tallatro.wallpaper.ui.diy.publish.InputTextDialogFragmentActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import session.UserSession
import store.KeyValueStore
import java.io.File

/**
 * A saved DIY wallpaper from its detail screen (as My DIY opens it): applied through the apply
 * dialog by its type, and published, unpublished and deleted on the app's server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DiyShareTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test talks only to its own server.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = LaunchApp.startServer()
        // The app's one repository is built against the server of its first use; this run's server is new.
        wallpaper.util.RepositoryHolder.repository = null
        // Clears any user key left by an earlier test. Only signIn() sets a new one, so the
        // signed-out test publishes with this cleared key.
        UserSession.userKey = ""
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun applyingAPhotoSetsTheDiysOwnFile() {
        // The DIY photo is a single solid colour.
        val detail = detail(saved(DiyWallpaper(imgUrl = picture("photo", Color.BLUE).toString())))
        setFromApplyDialog(detail)
        val set = HostWallpaperManager.image(WallpaperManager.FLAG_SYSTEM)!!
        // The picture is one solid colour, so its centre pixel shows that the DIY's own file was
        // decoded and set, whatever scaling the apply path used.
        assertEquals(Color.BLUE, set.getPixel(set.width / 2, set.height / 2))
    }

    @Test
    fun applyingLiveTypesOpensTheirServices() {
        // The gravity DIY gets a background and one element, each a file under filesDir.
        val gravity = DiyGravityWallpaper().apply {
            imgUrl = picture("bg", Color.BLACK).toString()
            elements = listOf(GravityElement(picture("e", Color.RED).toString(), 90, 0))
        }
        val parallax = DiyParallaxWallpaper().apply { layers = listOf(ParallaxLayer(0, picture("l", Color.GREEN).toString())) }
        // Writing 1024 zero bytes is only there so the video file exists for the apply path to
        // point at.
        val video = DiyVideoWallpaper().apply { videoUrl = Uri.fromFile(File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(ByteArray(1024)) }).toString() }
        val services = listOf(gravity to GravityWallpaperService::class.java, parallax to ParallaxWallpaperService::class.java, video to VideoWallpaperService::class.java)
        // Runs one detail screen per type in turn. The picker intent is taken from the detail
        // screen that just applied, so each pair is checked on its own.
        for ((wallpaper, service) in services) {
            val detail = detail(saved(wallpaper))
            setFromApplyDialog(detail)
            val picker = shadowOf(detail).nextStartedActivity
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
            assertEquals(service.name, picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        }
        // Checked after the loop: the gravity settings hold exactly the one element the gravity
        // DIY carried.
        assertEquals(1, app.settings.WallpaperSettings.elements!!.elements.size)
    }

    @Test
    fun publishUnpublishAndDeleteReachTheServer() {
        // Registers a user first, and keeps the repository used to query the server afterwards.
        val repository = signIn()
        val made = saved(DiyWallpaper(imgUrl = picture("photo", Color.BLUE).toString()))
        val detail = detail(made)
        // On an unpublished record, tapping the state asks for confirmation, and the Yes starts
        // DiyPublishActivity.
        detail.findViewById<View>(R.id.tvPublishState).performClick()
        confirm(detail)
        val publish = start<DiyPublishActivity>(shadowOf(detail).nextStartedActivity)
        // The publish button starts out disabled and is enabled only once both the title and the
        // category have been filled in.
        assertTrue(!publish.findViewById<View>(R.id.btn_publish).isEnabled)
        fillTitleAndCategory(publish)
        assertEquals("Anime", publish.findViewById<TextView>(R.id.tv_category).text.toString())
        assertTrue(publish.findViewById<View>(R.id.btn_publish).isEnabled)
        publish.findViewById<View>(R.id.btn_publish).performClick()
        // The upload runs off the main thread, so the looper is pumped until the screen finishes.
        waitFor { publish.isFinishing }

        val record = runBlocking { DiyResources.queryAll { true } }.single()
        // After a successful publish the record's publishState is 2; the signed-out test shows a
        // refused publish leaving it at 0.
        assertEquals(2, record.publishState)
        // The user's published list holds just this record, under the key the local record now
        // carries.
        assertEquals(listOf(record.key), runBlocking { repository.getPublishWallpapers(0, 30) }.list.map { it.key })
        // The form's title and category reach the server: the item has the title and lies in the category.
        assertEquals("Blue", runBlocking { repository.getWallpaper(record.key, Size(1080, 1920)) }.item!!.title)
        // The category dialog showed "Anime", but the server files the item under the category key
        // "anime".
        assertTrue(record.key in runBlocking { repository.getCategoryWallpapers("anime", ApiReqFeed(0, 30, 1080, 1920)) }.sections!!.flatMap { it.items }.map { it.key })

        // As the published list opens it: by the key the server gave it.
        val again = start<DiyDetailActivity>(DiyDetailActivity.buildPublishIntent(RuntimeEnvironment.getApplication(), "published", record.key))
        // Gives the screen time to load the item by its key before its publish state is read.
        LaunchApp.runFor(1000)
        assertEquals("Unpublish", again.findViewById<TextView>(R.id.tvPublishState).text.toString())
        again.findViewById<View>(R.id.tvPublishState).performClick()
        confirm(again)
        // Lets the unpublish reach the server before both the server's list and the label are
        // checked.
        LaunchApp.runFor(1000)
        assertTrue(runBlocking { repository.getPublishWallpapers(0, 30) }.list.isEmpty())
        assertEquals("Publish", again.findViewById<TextView>(R.id.tvPublishState).text.toString())

        // Deleting must remove the local record as well as the server's item, so both are checked
        // once the screen finishes.
        again.findViewById<View>(R.id.ivDelete).performClick()
        waitFor { again.isFinishing }
        assertTrue(runBlocking { DiyResources.queryAll { true } }.isEmpty())
        assertNull(runBlocking { repository.getWallpaper(record.key, Size(1080, 1920)) }.item)
    }

    @Test
    fun publishingSignedOutIsRefusedAndKeepsTheRecordLocal() {
        val made = saved(DiyWallpaper(imgUrl = picture("photo", Color.BLUE).toString()))
        // The publish screen is started with an empty Intent, so the wallpaper goes in through
        // KeyValueStore under "diy_wallpaper".
        KeyValueStore.put("diy_wallpaper", made)
        val publish = start<DiyPublishActivity>(Intent())
        fillTitleAndCategory(publish)
        publish.findViewById<View>(R.id.btn_publish).performClick()
        // A fixed wait is used because a refused publish never finishes the screen, so there is
        // nothing to poll for.
        LaunchApp.runFor(1500)
        assertEquals("Publishing failed, please try again", ShadowToast.getTextOfLatestToast())
        assertTrue(!publish.isFinishing)
        // single() also proves the refusal neither dropped nor duplicated the local record.
        assertEquals(0, runBlocking { DiyResources.queryAll { true } }.single().publishState)
    }

    // -------------------------------------------------------------------------------------------

    /** The title through its input screen's result, the first category through the category dialog. */
    private fun fillTitleAndCategory(publish: DiyPublishActivity) {
        // Tapping the title starts the input screen. Its result is delivered back by hand with
        // "Blue" under RESULT_INPUT_TEXT_KEY.
        publish.findViewById<View>(R.id.tv_wallpaper_title).performClick()
        val input = shadowOf(publish).nextStartedActivity
        assertEquals(InputTextDialogFragmentActivity::class.java.name, input.component!!.className)
        shadowOf(publish).receiveResult(input, Activity.RESULT_OK, Intent().putExtra(InputTextDialogFragmentActivity.RESULT_INPUT_TEXT_KEY, "Blue"))
        publish.findViewById<View>(R.id.tv_category).performClick()
        // Waits for DiyCategoryDialog to be added before its list is looked up.
        LaunchApp.runFor(300)
        val list: ListView = ((fragment<DiyCategoryDialog>(publish)).dialog as AlertDialog).listView
        // Clicks position 0, the first category; the publish test confirms that it shows as
        // "Anime".
        list.performItemClick(list.getChildAt(0), 0, 0)
        LaunchApp.runFor(300)
    }

    private fun signIn(): DefaultWallpapersRepository {
        val app = RuntimeEnvironment.getApplication()
        val repository = DefaultWallpapersRepository(WallpapersLocalDataSource(app), WallpapersRemoteDataSource(app))
        // The user id is set before userRegister so the registration is made for it.
        UserSession.firebaseUserId = "maker"
        // Saves the server's registration answer into the session, which the publish flow then
        // uses as the signed-in user.
        UserSession.save(runBlocking {
            repository.userRegister(JsonObject().apply { addProperty("name", "Maker"); addProperty("img", ""); addProperty("birthday", "2000-01-01") })
        })
        return repository
    }

    /** A DIY wallpaper as the save puts it into the DIY store, and as My DIY reads it back. */
    private fun saved(wallpaper: DiyWallpaper): DiyWallpaper = runBlocking {
        // The wallpaper's type is passed as the store's category for the insert.
        DiyResources.insert(wallpaper.type, wallpaper)
        // single() fails if the insert stored nothing, or more than one record under that key.
        DiyResources.queryAll { it.key == wallpaper.key }.single()
    }

    /** The detail screen as My DIY opens it for a saved wallpaper. */
    private fun detail(wallpaper: DiyWallpaper): DiyDetailActivity {
        // The record travels through KeyValueStore under "diy_wallpaper_resource". The intent
        // carries only the source and type extras.
        KeyValueStore.put("diy_wallpaper_resource", wallpaper)
        return start(Intent().putExtra("source", "diy").putExtra("diy_detail_type", 1))
    }

    private fun setFromApplyDialog(detail: Activity) {
        detail.findViewById<View>(R.id.tvApply).performClick()
        // Lets ApplyDiyDialog be added before the fragment lookup below.
        LaunchApp.runFor(300)
        fragment<ApplyDiyDialog>(detail).requireView().findViewById<View>(R.id.setAsWallpaperTV).performClick()
        // Gives the set call, or the start of the live wallpaper picker, time to finish before the
        // caller checks.
        LaunchApp.runFor(1000)
    }

    /** The yes of the confirmation dialog on screen. */
    private fun confirm(activity: Activity) {
        LaunchApp.runFor(300)
        // Takes the last DialogFragment, the one most recently added, so an older dialog still
        // attached is skipped.
        val dialog = (activity as FragmentActivity).supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        // Searches the dialog's whole view tree for a TextView reading exactly "Yes". first throws
        // if there is none.
        views(dialog.requireView()).first { it is TextView && it.text.toString() == "Yes" }.performClick()
        LaunchApp.runFor(500)
    }

    private fun picture(name: String, color: Int): Uri {
        val app = RuntimeEnvironment.getApplication()
        // Each picture is a 360x640 bitmap filled with one colour.
        val bmp = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(color) }
        // mkdirs creates diy/1 under filesDir on first use. Reusing a name overwrites the earlier
        // file.
        val file = File(app.filesDir, "diy/1/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private inline fun <reified T : Activity> start(intent: Intent): T {
        // setClass replaces any component already in the intent, so intents taken from
        // nextStartedActivity or buildPublishIntent start T. setup() takes T through create, start
        // and resume.
        val activity = Robolectric.buildActivity(T::class.java, intent.setClass(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()
        LaunchApp.runFor(500)
        return activity
    }

    private inline fun <reified T> fragment(activity: Activity): T =
        (activity as FragmentActivity).supportFragmentManager.fragments.first { it is T } as T

    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The deadline is measured on the wall clock, not Robolectric's looper clock.
        val end = System.currentTimeMillis() + timeoutMs
        // Checks once before waiting, so a condition that is already true costs no pumping.
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) { LaunchApp.runFor(50); ok = done() }
        // Fails with "timed out" if the condition still does not hold at the deadline.
        assertTrue("timed out", ok)
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
