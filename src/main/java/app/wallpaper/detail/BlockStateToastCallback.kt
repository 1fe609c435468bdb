/*
 * Turns a blocked flag into a toast message and an integer block state, then hands that state to
 * the activity's like view model.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class BlockStateToastCallback(private val activity: WallpaperDetailActivity) : (Boolean) -> Unit {
    override fun invoke(isBlocked: Boolean) {
        val blockState: Int
        val messageResId: Int

        // 1 marks the content as blocked, 0 as unblocked
        if (isBlocked) {
            blockState = 1
            messageResId = R.string.content_blocked
        } else {
            blockState = 0
            messageResId = R.string.content_unblocked
        }

        // The toast and the stored state come from the same branch, so the message always matches
        // the value written below.
        UiHelpers.showToast(activity, messageResId)

        activity.likeViewModel.setLikedWallpaperBlockStateType(blockState)
    }
}
