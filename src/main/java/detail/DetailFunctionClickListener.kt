package detail

import android.view.View
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * The detail screen's function button (0: unlock, or set when unlocked) and the author name (1).
 */
class DetailFunctionClickListener(private val activity: WallpaperDetailActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (which) {
            // false: the click came from the button, not from the wallpaper.
            0 -> activity.detailViewModel.onUnlockClicked(activity, false)
            else -> activity.openDesigner("w_detail")
        }
    }
}
