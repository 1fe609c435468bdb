package app.designer

import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.user.UserInfo
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * The new count comes from ui as it was when the action ran: 7 followers become 8.
 */
internal suspend fun followUser(viewModel: DesignerViewModel, ui:UserInfo) {
    viewModel.busy.j(true)
    val ret = viewModel.repository.follow(viewModel.userId)
    if(ret) {
        viewModel.followed.j(true)
        viewModel.userInfo.j(ui.copy(followerCount = ui.followerCount + 1, relation = 2))
        viewModel.userChanged = true
    } else {
        viewModel.errorEvent.j(
            ConsumableEvent(
                R.string.network_error))
    }
    // busy gets false on both success and failure.
    viewModel.busy.j(false)
}
