package detail

import android.view.View
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * The detail screen's back (0) and preview (1) buttons. Preview hides the function area; a tap on
 * the wallpaper brings it back (ToggleOverlayAction).
 */
class DetailClickListener(private val activity: WallpaperDetailActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (which) {
            0 -> activity.onBackPressed()
            else -> activity.setFunctionVisible(false)
        }
    }
}
