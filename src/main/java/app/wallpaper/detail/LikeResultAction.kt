/*
 * Handles the result of a like toggle: when liked, it asks the like view model to change the
 * wallpaper's like state, with LikeSuccessAction as the callback that receives the coin value;
 * otherwise it shows a like-canceled toast.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class LikeResultAction(
    private val liked: Boolean,
    private val activity: WallpaperDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (liked) {
            activity.likeViewModel.changeWallpaperLikeState(LikeSuccessAction(activity))
        } else {
            UiHelpers.showToast(activity, R.string.liked_canceled)
        }
        // Cleared on both branches right after changeWallpaperLikeState returns, not from inside its callback.
        activity.likeViewModel.likeInProgress = false
    }
}
