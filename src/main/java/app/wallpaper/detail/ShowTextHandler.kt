/*
 * Handles a message for the detail screen. It closes the activity's ad loader dialog when one
 * exists, then shows the text as a toast unless the text is empty.
 */
package app.wallpaper.detail

import app.ads.AppUtils
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import wallpaper.support.UiHelpers

class ShowTextHandler(val activity: WallpaperDetailActivity) :
    Function1<String, Unit> {
    
    override fun invoke(text: String) {
        activity.adLoader?.let { AppUtils.dismissDialogSafely(it) }
        if (text.isNotEmpty()) {
            UiHelpers.showToast(activity, text)
        }
    }
}
