package statusbar

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/** Screens and dialogs that draw under a see-through status bar. */
object StatusBarUtils {
    /** The status bar's height in pixels (0 where the system names none). */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Lays [window]'s content out under the status bar and paints the bar [color]. */
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
    }

    /** The activity's content goes under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) = setStatusBarColor(activity.window, Color.TRANSPARENT)

    /** The content goes under a transparent status bar, and [fakeStatusBar] keeps its place. */
    @JvmStatic
    fun setFakeStatusBar(activity: Activity, fakeStatusBar: View) {
        setTransparent(activity)
        fakeStatusBar.visibility = View.VISIBLE
    }
}

/** Hides the status bar while this fragment's page is shown. */
fun Fragment.hideStatusBar() {
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
}

/** Hides the navigation bar while this activity is shown. */
fun Activity.hideNavigationBar() {
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
}
