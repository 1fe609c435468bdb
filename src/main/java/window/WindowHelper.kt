package window

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Window setup of the plain form screens. */
object WindowHelper {
    /** A white status bar with dark icons over the screen's white top bar. */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
