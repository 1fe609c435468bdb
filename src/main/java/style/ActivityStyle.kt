package style

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** Puts the status bar back to the default style, whatever an earlier screen set. */
fun Activity.resetStyle() {
    ImmersionBar.with(this).reset().init()
}
