/*
 * Sends a click from one of two detail-screen buttons by which: 0 goes straight to the activity's
 * like handler, and any other value opens the information sheet for the wallpaper now loaded.
 */
package detail

import android.view.View
import app.ads.AppUtils
import app.wallpaper.detail.InformationBottomSheet
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * The detail screen's like button (0) and information button (1). The information sheet reports
 * back through the activity's InformationListener.
 */
class DetailInfoClickListener(private val activity: WallpaperDetailActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (which == 0) {
            activity.onLikeClick(0)
            return
        }
        // Before the wallpaper has loaded, the information click does nothing.
        val wallpaper = activity.detailViewModel.wallpaper.value ?: return
        val sheet = InformationBottomSheet.factory.newInstance(
            activity.source,
            wallpaper.key,
            wallpaper.author,
            activity.detailViewModel.isBlocked
        )
        AppUtils.showDialogSafely(sheet, activity.supportFragmentManager, "InformationBottomSheet")
    }
}
