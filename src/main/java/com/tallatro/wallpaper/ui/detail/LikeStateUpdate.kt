package com.tallatro.wallpaper.ui.detail

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

/**
 * A like toggled without a rewarded ad: the like button shows the new [state] (1 liked) and a
 * message says whether the wallpaper is now liked.
 */
class LikeStateUpdate(private val activity: WallpaperDetailActivity, private val state: Int) : () -> Unit {
    override fun invoke() {
        UiHelpers.setLikeState(activity.binding.ivLikeWallpaper, state)
        UiHelpers.showToast(activity, if (state == 1) R.string.liked_success else R.string.liked_canceled)
    }
}
