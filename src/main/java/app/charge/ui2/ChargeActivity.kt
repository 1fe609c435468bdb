/*
 * Base screen for showing over the lock screen. onCreate fixes the orientation, hides the system
 * bars, wakes the device and keeps the screen on, then registers a receiver that finishes the
 * screen on a close-system-dialogs broadcast, and onDestroy unregisters it.
 */
package app.charge.ui2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.BarHide
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

abstract class ChargeActivity : AppCompatActivity() {
    /**
     * Holds the registered receiver; it is set in onCreate and cleared in onDestroy, so it is
     * never unregistered twice.
     */
    var receiver: SystemDialogsReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only API 26 takes the locked orientation; every other level is fixed to portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        ImmersionBar.with(this).apply {
            transparentBar()
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }

        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // From API 27 the activity-level calls also apply the show-when-locked and turn-screen-on
        // behaviour set by the window flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        window.setWindowAnimations(R.style.AnimShowAnimation)

        super.onCreate(savedInstanceState)

        registerReceiver(SystemDialogsReceiver().also { receiver = it }, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    override fun onDestroy() {
        receiver?.let {
            unregisterReceiver(it)
            receiver = null
        }
        super.onDestroy()
    }

    /**
     * Back is reported as consumed and other keys as unhandled; the base handler is never called
     * for any key.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    inner class SystemDialogsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            val reason = intent.action ?: return
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == reason) {
                finish()
            }
        }
    }
}
