/*
 * Runs when a like succeeds, with a coin count: shows a success toast, sets the like icon's state
 * from that count, then publishes the count as a new ConsumableEvent on the coin view model's
 * share stream.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.viewmodel.ConsumableEvent
import wallpaper.support.UiHelpers

class LikeSuccessAction(private val activity: WallpaperDetailActivity) : (Int) -> Unit {
    override fun invoke(coin: Int) {
        UiHelpers.showToast(activity, R.string.liked_success)
        UiHelpers.setLikeState(activity.binding.ivLikeWallpaper, coin)
        activity.coinViewModel.mutableShareEvent.setValue(ConsumableEvent(coin))
    }
}
