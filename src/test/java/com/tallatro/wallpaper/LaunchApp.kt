package com.tallatro.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import com.tallatro.wallpaper.data.source.ServerSetting
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.system.exitProcess

/**
 * The start: runs the app's server from stubs/server, launches the manifest's launcher activity as
 * Android would, accepts the privacy consent through the dialog's own button, follows the activities
 * the app starts until the main screen, then prints its view tree and saves target/app-launch.png.
 * Not a test (no Test suffix): `mvn -B test -Dtest=LaunchApp` or `mvn -B test-compile exec:exec`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val server = startServer()
        try {
            val main = startApp()
            runFor((System.getProperty("app.runMillis") ?: "3000").toLong())
            dump(main.window.decorView, 0)
            println("Screenshot: ${screenshot(main).absolutePath}")
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Starts the app's server (stubs/server) on a free loopback port and points the app at it. */
        fun startServer(): AppServer {
            val server = AppServer(File("stubs/server/data/catalog.json")).start(0)
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl)
            return server
        }

        /** Starts the launcher activity and follows the activities it starts; returns the last one. */
        fun startApp(timeoutMs: Long = 20_000): Activity {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            val deadline = System.currentTimeMillis() + timeoutMs
            while (intent != null && System.currentTimeMillis() < deadline) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                println("Starting ${cls.name} (application ${app.javaClass.name})")
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                intent = null
                while (intent == null && System.currentTimeMillis() < deadline) {
                    runFor(50)
                    acceptShownDialog()
                    intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
                }
            }
            return activity!!
        }

        /** Clicks the positive button of the dialog on screen, as a user accepting it would. */
        private fun acceptShownDialog() {
            val dialog = ShadowDialog.getLatestDialog() ?: return
            if (!dialog.isShowing) return
            dialog.window?.decorView?.findViewById<View>(android.R.id.button1)?.performClick()
        }

        fun runFor(ms: Long) {
            val end = System.currentTimeMillis() + ms
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end)
        }

        fun screenshot(activity: Activity): File {
            val decor = activity.window.decorView
            val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            // A first frame starts the image cross-fades; the screen shows the frame drawn after them.
            decor.draw(Canvas(bmp))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            decor.draw(Canvas(bmp))
            val out = File(System.getProperty("screenshot.dir") ?: "target", "app-launch.png")
            out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return out
        }

        fun dump(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id != View.NO_ID && (v.id ushr 24) != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
        }
    }
}

/** `main` for starting the app outside surefire: mvn -B test-compile exec:exec */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
