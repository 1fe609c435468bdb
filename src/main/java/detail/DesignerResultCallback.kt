package detail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Passes the designer screen's flags (blocked_user, follow_user_change) on in this screen's own
 * result, so the list that opened the detail can update.
 */
class DesignerResultCallback(private val activity: WallpaperDetailActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.setResultData(result.data)
    }
}
