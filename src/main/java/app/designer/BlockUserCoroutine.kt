/*
 * Blocks the designer through the repository while busy is raised. On success it moves the view
 * model to a blocked, unfollowed state, and on failure it posts a network_error event.
 */
package app.designer

import app.viewmodel.ConsumableEvent
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

internal suspend fun blockUser(viewModel: DesignerViewModel) {
    viewModel.busy.setValue(true)
    val ret = viewModel.repository.blockUser(viewModel.userKey)
    if(ret){
        viewModel.followed.setValue(false)
        viewModel.blockedState.setValue(ConsumableEvent<Boolean>(true))
        // If the user was following (relation 2, as set by followUser), drop one follower, floored
        // at zero, so 5 becomes 4 while 1 and 0 both become 0, and relation returns to 1.
        viewModel.userInfo.value?.let { ui ->
            if(ui.relation == 2) {
                val count = if(ui.followerCount > 1) ui.followerCount - 1 else 0
                viewModel.userInfo.setValue(ui.copy(followerCount = count, relation = 1))
            }
        }
        // BlockToggleAction reads this flag to choose unblock over block next time.
        viewModel.blocked = true
    } else {
        viewModel.errorMessage.setValue(
            ConsumableEvent(
                R.string.network_error))
    }
    viewModel.busy.setValue(false)
}
