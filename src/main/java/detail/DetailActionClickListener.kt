package detail

import android.view.View
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity

/**
 * The detail screen's subscribe button (0) and the replay button of a solved puzzle (1).
 */
class DetailActionClickListener(private val activity: WallpaperDetailActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (which) {
            0 -> SubscribeActivity.start(activity, "detail")
            // Play mode 2 replays a puzzle already solved; the unlock entry uses 1.
            else -> activity.openPuzzle(2, false)
        }
    }
}
