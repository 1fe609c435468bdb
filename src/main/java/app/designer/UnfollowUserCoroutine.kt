/*
 * Sends an unfollow request while busy is raised. On success it clears followed, lowers the
 * follower count, sets relation 1 and flags followChanged; on failure it posts a network_error
 * event.
 */
package app.designer

import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.user.UserInfo
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

internal suspend fun unfollowUser(viewModel: DesignerViewModel, ui:UserInfo) {
    viewModel.busy.setValue(true)
    val ret = viewModel.repository.unFollow(viewModel.userKey)
    if(ret) {
        viewModel.followed.setValue(false)
        // Floors the count at zero, so 3 becomes 2 while 1 and 0 both give 0.
        val count = if(ui.followerCount > 1) ui.followerCount - 1 else 0
        viewModel.userInfo.setValue(ui.copy(followerCount = count, relation = 1))
        viewModel.followChanged = true
    } else {
        viewModel.errorMessage.setValue(
            ConsumableEvent(
                R.string.network_error))
    }
    viewModel.busy.setValue(false)
}
