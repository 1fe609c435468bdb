package chargestate

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.tallatro.charge.ui.ChargeAnimActivity
import wallpaper.support.UiHelpers

/**
 * Whether the phone is charging, and the charge animation's own screen for a locked or dark
 * display, where no float window is shown.
 */
object ChargeState {
    @Volatile
    var charging = false

    val handler = Handler(Looper.getMainLooper())

    /**
     * Opens the charge animation screen, which shows over the lock screen. A phone unplugged
     * before this runs gets none.
     */
    fun update(context: Context) {
        if (!charging) return
        val intent = Intent(context, ChargeAnimActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        UiHelpers.startActivitySafely(context, intent)
    }
}
