/*
 * Opens the wallpaper detail screen with the same extras the lists use and checks it end to end
 * against a local app server, signed in as USER. setUp clears the shared repository, starts the
 * server, saves the session and waits for the rewarded-like ad placement to register; tearDown
 * undoes these in the reverse order. Each test opens the screen through open(), lets queued work
 * run with LaunchApp.runFor, and then checks the views, the view models and the server's own lists
 * through serverList(), which sends the same user key.
 */
package com.tallatro.wallpaper.detail

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ads2.AdManager
import app.designer.BlockConfirmDialog
import app.wallpaper.detail.InformationBottomSheet
import app.wallpaper.detail.ReportDialogFragment
import appserver.AppServer
import com.airbnb.lottie.LottieAnimationView
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.coins.AppState
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import detail.AnimDetailFragment
import detail.GravityDetailFragment
import detail.ImageDetailFragment
import detail.PhotoDetailFragment
import detail.VideoDetailFragment
import device.SensorSupport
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
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import session.UserSession
import wallpaper.util.RepositoryHolder
import java.net.URL

/**
 * The wallpaper detail as the lists start it (extras source and wallpaper_key), against the app's
 * server, signed in as a catalog user who is not the wallpapers' author.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WallpaperDetailTest {

    /**
     * A fresh server is started for each test and stopped in tearDown, so no liked or blocked
     * state carries over between tests.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // Cleared before the server starts so the screens build a new repository that points at
        // this server.
        RepositoryHolder.repository = null
        server = LaunchApp.startServer()
        // The same key is sent as the User-Key header by serverList, so the server lists checked
        // below belong to this user.
        UserSession.save(UserInfo(key = USER, name = "Anna"))
        // As from the main screen: the ad config that this app applies as it starts is in place
        // (the placements of an earlier test's app are dropped first; the app's start is still queued).
        AdManager.adProviders.clear()
        // Polls in 50 ms steps for up to 5000 ms. The loop ends early once the like placement is
        // registered, and setUp goes on without failing if it never registers.
        val end = System.currentTimeMillis() + 5000
        while (!AdManager.isRegistered("wallpaper_like_reward") && System.currentTimeMillis() < end) LaunchApp.runFor(50)
    }

    @After
    fun tearDown() {
        // The session is cleared before the repository and server go, so no later test starts
        // signed in.
        UserSession.clear()
        // The repository the screens kept names this server: later tests build their own.
        RepositoryHolder.repository = null
        server.stop()
    }

    /**
     * setup() drives the activity through create, start and resume. The 1500 ms that follow give
     * it time to load the wallpaper from the server.
     */
    private fun open(key: String): WallpaperDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WallpaperDetailActivity::class.java).putExtra("source", "main").putExtra("wallpaper_key", key)
        val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        LaunchApp.runFor(1500)
        return activity
    }

    /**
     * Only fragments placed in the fl_content container count as previews, so dialogs and sheets
     * are not included.
     */
    private fun previews(activity: WallpaperDetailActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.filter { it.id == R.id.fl_content }

    /**
     * A ColorDrawable counts as not loaded, so only a decoded image passes this check.
     */
    private fun loaded(image: ImageView) = image.drawable != null && image.drawable !is ColorDrawable

    /** Keys of the server's list [call] for the signed-in user. */
    private fun serverList(call: String): String =
        URL("${server.baseUrl}/v1/api/wallpaper/$call?offset=0&limit=30").openConnection()
            .apply { setRequestProperty("User-Key", USER) }.getInputStream().readBytes().toString(Charsets.UTF_8)

    /**
     * last() picks the most recently added dialog of type T, which matters when the same sheet has
     * been opened twice. requireView throws if that dialog has no view yet.
     */
    private inline fun <reified T : DialogFragment> dialog(activity: WallpaperDetailActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()

    /**
     * Clicks the information icon and returns the view of the bottom sheet it opens, after 300 ms.
     */
    private fun openInformation(activity: WallpaperDetailActivity): View {
        activity.findViewById<View>(R.id.iv_information).performClick()
        LaunchApp.runFor(300)
        return dialog<InformationBottomSheet>(activity)
    }

    @Test
    fun eachTypeShowsItsOwnPreviewOneAtATime() {
        // Each key is paired with the one preview fragment class its wallpaper type is expected to
        // show.
        val expected = listOf(
            "w0001" to PhotoDetailFragment::class.java,
            "w0041" to GravityDetailFragment::class.java,
            "w0049" to AnimDetailFragment::class.java,
            "w0052" to VideoDetailFragment::class.java,
        )
        for ((key, type) in expected) {
            val activity = open(key)
            // The list must hold exactly one class, so a leftover preview of another type, or a
            // second copy of the same one, fails with the key as the message.
            assertEquals(key, listOf(type), previews(activity).map { it.javaClass })
            // Another emission of the same wallpaper replaces the preview.
            activity.detailViewModel.setWallpaper(activity.detailViewModel.wallpaper.value!!)
            // After the same wallpaper is emitted again, there must still be one preview of the
            // same type, not one stacked on another.
            LaunchApp.runFor(300)
            assertEquals(key, listOf(type), previews(activity).map { it.javaClass })
            // single() also fails if the replacement left two previews.
            val root = previews(activity).single().requireView()
            when (key) {
                "w0001" -> assertTrue(loaded(root.findViewById(R.id.imageView)))
                "w0049" -> assertNotNull(root.findViewById<LottieAnimationView>(R.id.lottieView).composition)
                "w0052" -> assertTrue(loaded(root.findViewById(R.id.imageView)))
            }
        }
        // A 4D wallpaper shows its layers where the device has a gyroscope.
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // A gyroscope is added to the shadow SensorManager so that the 4D wallpaper w0046 can show
        // its layered preview.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // The shared value is reset before the check and again in finally, so no earlier result
        // and no result from this test carries over.
        SensorSupport.gyroscopeSupported = null
        try {
            assertEquals(listOf(ImageDetailFragment::class.java), previews(open("w0046")).map { it.javaClass })
        } finally {
            SensorSupport.gyroscopeSupported = null
        }
    }

    @Test
    fun likeAndUnlikeThroughTheRewardedAdReachTheServersLikedList() {
        val activity = open("w0002")
        val like = activity.findViewById<View>(R.id.iv_like_wallpaper)
        like.performClick()
        LaunchApp.runFor(1500)
        // The raw response body is searched for the key in quotes, so a longer key such as w00021
        // would not match.
        assertTrue(serverList("liked").contains("\"w0002\""))
        // A likedState of 1 shows that the view model's copy was updated as well as the server's
        // list.
        assertEquals(1, activity.likeViewModel.selectedWallpaper.value!!.state.likedState)
        like.performClick()
        LaunchApp.runFor(1500)
        // The second click on the same view undoes the like, and the server's list no longer holds
        // the key.
        assertFalse(serverList("liked").contains("\"w0002\""))
    }

    @Test
    fun reportFromTheInformationSheetIsSentAndRefusedWhenSignedOut() {
        val activity = open("w0002")
        openInformation(activity).findViewById<View>(R.id.tv_report).performClick()
        LaunchApp.runFor(300)
        dialog<ReportDialogFragment>(activity).findViewById<View>(R.id.tv_report).performClick()
        LaunchApp.runFor(1000)
        // A signed-in report shows the report toast.
        assertEquals(activity.getString(R.string.report_item_toast), ShadowToast.getTextOfLatestToast())

        // The server takes reports from signed-in users only.
        UserSession.clear()
        // The same screen is used after the session is cleared, so only the missing sign-in
        // changes and the network-error toast is expected.
        openInformation(activity).findViewById<View>(R.id.tv_report).performClick()
        LaunchApp.runFor(300)
        dialog<ReportDialogFragment>(activity).findViewById<View>(R.id.tv_report).performClick()
        LaunchApp.runFor(1000)
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blockFromTheConfirmSheetAndUnblockFromTheInformationSheet() {
        val activity = open("w0002")
        openInformation(activity).findViewById<View>(R.id.tv_block).performClick()
        LaunchApp.runFor(300)
        val confirm = dialog<BlockConfirmDialog>(activity)
        // The texts are crossed against the view ids: unblockTV reads "report" and reportTV reads
        // "block", so the click below on reportTV is the block action.
        assertEquals(activity.getString(R.string.report), confirm.findViewById<TextView>(R.id.unblockTV).text.toString())
        assertEquals(activity.getString(R.string.block), confirm.findViewById<TextView>(R.id.reportTV).text.toString())
        confirm.findViewById<View>(R.id.reportTV).performClick()
        LaunchApp.runFor(1000)
        // Both the view model's flag and the server's blocked list must change.
        assertTrue(activity.detailViewModel.isBlocked)
        assertTrue(serverList("blocked").contains("\"w0002\""))

        val block = openInformation(activity).findViewById<TextView>(R.id.tv_block)
        // Reopening the sheet after a block shows the unblock text on the same tv_block view, and
        // clicking it reverses both checks.
        assertEquals(activity.getString(R.string.unblock_content), block.text.toString())
        block.performClick()
        LaunchApp.runFor(1000)
        assertFalse(activity.detailViewModel.isBlocked)
        assertFalse(serverList("blocked").contains("\"w0002\""))
    }

    @Test
    fun detailOpenedBeforeItsBannerLoadedLeavesNoListenerOnTheBanner() {
        // The banner provider is emptied so that the screen opens before its banner has loaded.
        AdManager.adProviders.first { it.oid == "detail_bottom_native_banner" }.clear()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WallpaperDetailActivity::class.java).putExtra("source", "main").putExtra("wallpaper_key", "w0002")
        // The activity is destroyed without any runFor, so a listener registered while the banner
        // was still pending would still be counted.
        Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().pause().stop().destroy()
        assertEquals(0, AppState.adListeners("detail_bottom_native_banner"))
    }

    @Test
    fun authorOpensTheDesignerPage() {
        val activity = open("w0002")
        activity.findViewById<View>(R.id.tv_wallpaper_author).performClick()
        // nextStartedActivity returns the intent the author click started, without running that
        // activity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DesignerActivity::class.java.name, intent.component!!.className)
        // u_chen is the author the server gives for w0002, which differs from USER.
        assertEquals("u_chen", intent.getStringExtra("keyTo"))
    }

    companion object {
        /**
         * Serves as both the saved session key and the User-Key header in serverList.
         */
        const val USER = "u_anna"
    }
}
