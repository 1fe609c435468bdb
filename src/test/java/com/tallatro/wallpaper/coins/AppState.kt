package com.tallatro.wallpaper.coins

import android.content.Intent
import android.os.Looper
import appserver.AppServer
import org.junit.rules.ExternalResource
import androidx.fragment.app.FragmentActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import org.robolectric.Robolectric
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads2.AdManager
import app.coins.CoinManager
import com.tallatro.wallpaper.LaunchApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import localnotification.LocalNotificationManager
import prefs.SPUtils
import session.UserSession
import wallpaper.util.RepositoryHolder
import java.time.Duration

/** Each test's fresh install ([AppState.fresh]) with the app's server running for it. */
class FreshApp : ExternalResource() {
    private var server: AppServer? = null

    override fun before() {
        server = LaunchApp.startServer()
        AppState.fresh()
    }

    override fun after() {
        server?.stop()
    }
}

/**
 * What a fresh install holds in each test: the app's objects outlive one test's application, so
 * its preferences, repository and balance are taken afresh; the ad placements are waited for.
 */
object AppState {
    fun fresh() {
        SPUtils.preferences = null
        SPUtils.init(RuntimeEnvironment.getApplication())
        RepositoryHolder.repository = null
        // Signed out, whatever an earlier test signed in.
        UserSession.clear()
        CoinManager.loadBalance()
        LocalNotificationManager.tasks.clear()
        // This application's ad start-up fills the placements again; its screens listen to those.
        AdManager.adProviders.clear()
        val end = System.currentTimeMillis() + 5000
        while (!AdManager.isRegistered("more_ad_coins_reward") && System.currentTimeMillis() < end) LaunchApp.runFor(50)
    }

    /**
     * The main screen as the splash starts it, for a user who gave the privacy consent at an
     * earlier start: its start-up popups (push, check-in) follow at once.
     */
    fun openMain(): FragmentActivity {
        SPUtils.putBoolean("privacy_policy_accepted", true)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("show_inter", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        LaunchApp.runFor(1000)
        return main
    }

    /** Taps the view showing [text] under [root]: the nearest one listening for it, as a finger would. */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(root) ?: throw AssertionError("no '$text' on screen")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        LaunchApp.runFor(500)
    }

    /** How many listeners the ad placement [oid] holds (each screen waiting for its ad adds one). */
    fun adListeners(oid: String): Int {
        var provider: Any = AdManager.adProviders.first { it.oid == oid }
        if (provider is id.AdShareProvider) provider = provider.source
        return (provider.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(provider) as List<*>).size
    }

    /** Lets [ms] of the device clock pass, so animations and delays run. */
    fun advance(ms: Long) {
        repeat((ms / 500).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            LaunchApp.runFor(5)
        }
    }
}
