/*
 * Sends a follow request while busy is raised. On success it marks followed, adds one follower to
 * the passed snapshot, sets relation 2 and flags followChanged; on failure it posts a
 * network_error event.
 */
package app.designer

import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.user.UserInfo
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

internal suspend fun followUser(viewModel: DesignerViewModel, ui:UserInfo) {
    viewModel.busy.setValue(true)
    val ret = viewModel.repository.follow(viewModel.userKey)
    if(ret) {
        viewModel.followed.setValue(true)
        // Built from ui, the snapshot taken when the action ran, so a count of 10 becomes 11
        // whatever userInfo holds now.
        viewModel.userInfo.setValue(ui.copy(followerCount = ui.followerCount + 1, relation = 2))
        viewModel.followChanged = true
    } else {
        viewModel.errorMessage.setValue(
            ConsumableEvent(
                R.string.network_error))
    }
    viewModel.busy.setValue(false)
}
