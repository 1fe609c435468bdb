package app.wallpaper.detail

import app.ads.LikeAd
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ResetLikeStateAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        val shown = LikeAd.showAd(activity)
        // likeInProgress is cleared only when LikeAd.showAd returns true.
        if (shown) {
            activity.likeViewModel.likeInProgress = false
        }
    }
}
