/*
 * Drives each live-wallpaper engine in a Robolectric host with native graphics. Each test first
 * stores the engine's input the way a set-as job would: files fetched from the test server, JSON
 * or a URI in the service's shared preferences, or a saved anim config. It then attaches the
 * engine to an in-memory ScreenSurface through show and advances the main looper with runClock
 * until the frames or the player match. ScreenSurface keeps every frame in one bitmap and records
 * each frame's centre pixel. Checks read either sampled frame colours or that sequence of centres,
 * and a placeholder file's expected colour is its top-left pixel.
 */
package com.tallatro.wallpaper.setas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.Surface
import appserver.AppServer
import app.settings.WallpaperSettings
import com.android.internal.view.BaseSurfaceHolder
import com.google.android.exoplayer2.SimpleExoPlayer
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.animwallpaper.AnimWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.LaunchApp
import org.junit.After
import org.junit.Assert.assertEquals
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
import wallpaper.AnimWallpaperConfig
import wallpaper.WallpaperConfigStore
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.zip.ZipInputStream

/**
 * Each live-wallpaper engine shows what the set-as jobs saved (downloaded files, saved under the
 * service's preferences), drawn on the wallpaper's surface while visible.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LiveWallpaperEnginesTest {

    /**
     * Started before each test and stopped after it; every downloaded file and anim zip URL is
     * built from its baseUrl.
     */
    private lateinit var server: AppServer
    /**
     * A getter, so each access returns the current test's application rather than one captured
     * when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = LaunchApp.startServer()
        // The gravity engine takes elements already held in memory (another test's set) first.
        WallpaperSettings.elements = null
    }

    @After
    fun stop() = server.stop()

    @Test
    fun gravityEngineDrawsTheSavedBackgroundAndElements() {
        // Files land in the cache directory under their last path segment, so two paths ending in
        // the same name would overwrite each other.
        val bg = download("wallpaper/gbg1.png")
        val elements = listOf("e0", "e1", "e2").map { download("element/$it.png") }
        // The JSON holds a background colour, the background file's URI and one entry per element;
        // commit writes synchronously, so the engine created next can read it.
        app.getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE).edit().putString("gravity_wallpaper",
            """{"bgColor":"#203040","bgUrl":"${bg.toURI()}","elements":[""" +
                elements.joinToString(",") { """{"url":"${it.toURI()}","density":90,"shape":1}""" } + "]}").commit()
        val surface = show(Robolectric.setupService(GravityWallpaperService::class.java).onCreateEngine())
        // Every element and the background is a solid placeholder, so the set of their top-left
        // colours is what the drawn frame must contain.
        val wanted = (elements + bg).map { colourOf(it) }.toSet()
        // runClock returns early once the condition holds but never fails on its own, so the same
        // condition is asserted again after it.
        runClock { colours(surface.bitmap).containsAll(wanted) }
        assertTrue(colours(surface.bitmap).containsAll(wanted))
    }

    @Test
    fun parallaxEngineDrawsTheSavedLayers() {
        val back = download("layer/p1_0.png")
        val front = download("layer/p1_1.png")
        // Two layers with different tx and ty over a background colour; only the front layer's
        // colour is required in the frame.
        app.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE).edit().putString("parallax_image",
            """{"bgColor":"#101820","elements":[{"url":"${back.toURI()}","tx":0.2,"ty":0.2},{"url":"${front.toURI()}","tx":0.4,"ty":0.4}]}""").commit()
        val surface = show(Robolectric.setupService(ParallaxWallpaperService::class.java).onCreateEngine())
        runClock { colourOf(front) in colours(surface.bitmap) }
        assertTrue(colourOf(front) in colours(surface.bitmap))
    }

    @Test
    fun videoEnginePreparesTheSavedVideo() {
        // The video file is fetched like the images; the test checks only that its URI reaches the
        // player, not that anything decodes.
        val video = download("video/v16.png")
        app.getSharedPreferences(VideoWallpaperService.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(VideoWallpaperService.KEY_VIDEO_URI, Uri.fromFile(video).toString()).commit()
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        show(engine)
        // The engine's private player field is read by reflection, so renaming that field breaks
        // this test.
        val player = engine.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(engine) as SimpleExoPlayer
        assertEquals(Uri.fromFile(video), player.currentMediaItem!!.playbackProperties!!.uri)
        // playWhenReady shows the engine asked for playback once it was made visible.
        assertTrue(player.playWhenReady)
    }

    @Test
    fun animEngineDrawsTheSavedAnimationAndSwitchesOnASave() {
        val first = "${server.baseUrl}/picture/anim/anim0.zip"
        val second = "${server.baseUrl}/picture/anim/anim1.zip"
        // Setting the store's value and then saving persists the config where the anim service
        // reads it.
        WallpaperConfigStore.configStore.value = AnimWallpaperConfig("#203040", first)
        WallpaperConfigStore.save(app)
        val engine = Robolectric.setupService(AnimWallpaperService::class.java).onCreateEngine()
        val surface = show(engine)
        // It plays: its solid fades toward the background colour, then back to near its own colour.
        val background = Color.parseColor("#203040")
        // Holds once some recorded centre has a green strictly between the background's and the
        // animation's (a fade frame) and the latest centre is within 6 per channel of the
        // animation's colour.
        val played = { surface.centres.any { between(it, background, animColour(first)) } && near(surface.centres.last(), animColour(first)) }
        runClock(played)
        assertTrue(played())
        // The set of another anim wallpaper saves its config: the running wallpaper shows it.
        WallpaperConfigStore.configStore.value = AnimWallpaperConfig("#203040", second)
        WallpaperConfigStore.save(app)
        // Only the latest centre is checked, so the running engine must switch to the second zip's
        // colour without being recreated.
        runClock { near(surface.centres.last(), animColour(second)) }
        assertTrue(near(surface.centres.last(), animColour(second)))
        // Only this test destroys its engine, after its last assertion.
        engine.onDestroy()
    }

    // -----------------------------------------------------------------------------------------

    /** A surface the engine draws on as on a screen's: its frames land in [bitmap], their centres in [centres]. */
    private class ScreenSurface(width: Int, height: Int) : Surface() {
        /**
         * One bitmap serves every frame, and each lockCanvas wraps it in a new Canvas that does
         * not clear it, so pixels a frame does not draw keep the earlier frame's colours.
         */
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        /**
         * One entry per posted frame, in posting order; tests treat the last entry as the current
         * frame.
         */
        val centres = ArrayList<Int>()
        /**
         * Reported valid so that any validity check the engine makes before drawing passes.
         */
        override fun isValid() = true
        /**
         * The dirty rect is ignored; the whole bitmap is drawable on every lock.
         */
        override fun lockCanvas(inOutDirty: Rect?) = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) {
            // Sampled after the frame is drawn; on a 360x640 bitmap the centre is pixel (180,
            // 320).
            centres += bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        }
    }

    /**
     * Gives [engine] what the system's attach gives it (the host has no wallpaper window manager):
     * a live (not preview) connection, a 360x640 surface it may draw on; then created, shown.
     */
    private fun show(engine: WallpaperService.Engine): ScreenSurface {
        val surface = ScreenSurface(360, 640)
        // The wrapper type is a nested class reachable only by name; an instance of it is put into
        // the engine in place of a system attach.
        val wrapperClass = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        // allocateInstance creates the wrapper without running any constructor, so all of its
        // fields keep their default null or zero values.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val wrapper = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, wrapperClass)
        field(WallpaperService.Engine::class.java, "mIWallpaperEngine").set(engine, wrapper)
        // Set directly to the value the system's attach would give it.
        field(WallpaperService.Engine::class.java, "mDrawingAllowed").set(engine, true)
        // Cast so the holder's private surface and frame fields can be filled by reflection.
        val holder = engine.surfaceHolder as BaseSurfaceHolder
        // With ScreenSurface in the holder, the engine's canvas locks draw into its bitmap.
        field(BaseSurfaceHolder::class.java, "mSurface").set(holder, surface)
        (field(BaseSurfaceHolder::class.java, "mSurfaceFrame").get(holder) as Rect).set(0, 0, 360, 640)
        // The lifecycle calls follow the order the system makes them: create, surface created,
        // surface changed to 360x640, then visible.
        engine.onCreate(holder)
        engine.onSurfaceCreated(holder)
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 360, 640)
        engine.onVisibilityChanged(true)
        return surface
    }

    /**
     * Finds a field declared on owner itself, private ones included, and makes it accessible;
     * superclasses are not searched.
     */
    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    /** Lets the device's clock run (frames are timed by it) until [done], at most 8 s. */
    private fun runClock(done: () -> Boolean) {
        // The 8 s bound is real wall-clock time, not looper time; on timeout the method just
        // returns.
        val end = System.currentTimeMillis() + 8_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the main looper's clock on by 16 ms, about one frame, and runs the
            // tasks due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The short real sleep lets threads other than the main one progress between looper
            // steps.
            Thread.sleep(5)
        }
    }

    /**
     * Copies the server's /picture/<path> into the cache directory under its last segment,
     * replacing any file already there, and returns that file.
     */
    private fun download(path: String): File =
        File(app.cacheDir, path.substringAfterLast('/')).also { f -> URL("${server.baseUrl}/picture/$path").openStream().use { i -> f.outputStream().use { i.copyTo(it) } } }

    /** The colour of a solid placeholder image. */
    private fun colourOf(file: File): Int = BitmapFactory.decodeFile(file.path).getPixel(0, 0)

    /** The colour of the solid an anim zip's animation shows (at full opacity). */
    private fun animColour(zip: String): Int = ZipInputStream(URL(zip).openStream()).use { z ->
        z.nextEntry
        // Reads only the zip's first entry as text and parses its first "sc":"#..." value as a
        // colour; if nothing matches, the !! throws.
        Color.parseColor(Regex("\"sc\":\"(#\\w+)\"").find(z.readBytes().decodeToString())!!.groupValues[1])
    }

    /** [p]'s green lies well between [a]'s and [b]'s: a blend of the two. */
    private fun between(p: Int, a: Int, b: Int): Boolean {
        // Green is bits 8 to 15 of an ARGB int; sorting makes the order of a and b irrelevant.
        val (lo, hi) = listOf(a shr 8 and 0xff, b shr 8 and 0xff).sorted()
        // A margin of 8 is cut from each end, e.g. greens 0x30 and 0x80 accept 0x38 to 0x78.
        // Greens fewer than 16 apart leave an empty range, so no pixel counts as between.
        return (p shr 8 and 0xff) in lo + 8..hi - 8
    }

    /**
     * Compares red, green and blue (shifts 16, 8, 0), each within 6; alpha is ignored.
     */
    private fun near(a: Int, b: Int) = listOf(16, 8, 0).all { Math.abs((a shr it and 0xff) - (b shr it and 0xff)) <= 6 }

    /**
     * Samples every fourth pixel in each direction (90x160 points on a 360x640 bitmap), so a drawn
     * feature narrower than 4 pixels can be missed.
     */
    private fun colours(b: Bitmap): Set<Int> {
        val out = HashSet<Int>()
        for (y in 0 until b.height step 4) for (x in 0 until b.width step 4) out += b.getPixel(x, y)
        return out
    }
}
