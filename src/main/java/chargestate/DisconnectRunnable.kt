package chargestate

import app.charge.ui2.FloatWindowDismisser
import app.state.ActivityRef
import com.tallatro.charge.ui.ChargeAnimActivity

/**
 * Run a moment after the charger is unplugged: the charge animation, as a float window or as its
 * screen, goes away unless the charger was plugged back in meanwhile.
 */
object DisconnectRunnable : Runnable {
    override fun run() {
        if (ChargeState.charging) return
        FloatWindowDismisser()
        (ActivityRef.currentActivity() as? ChargeAnimActivity)?.finish()
    }
}
