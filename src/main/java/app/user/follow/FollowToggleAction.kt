/*
 * Handles a tap on a follow-list row, as an object callable like a no-argument function. If no row
 * is loading yet, it marks the tapped row as loading. It then asks the fragment's view model to
 * follow or unfollow according to the row's relation, and logs the event.
 */
package app.user.follow

import crashreport.Analytics
import com.tallatro.wallpaper.data.model.user.FollowItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.showToast

class FollowToggleAction(
    private val fragment: FollowFragment,
    private val item: FollowItem?,
) : () -> Unit {
    override fun invoke() {
        item?.let { followItem ->
            val data = fragment.adapter.items
            // If some row is already loading, the flags are left as they are, so that row keeps
            // its spinner.
            var isAnyLoading = false
            for (it in data) {
                if (it is FollowItem && it.loading) {
                    isAnyLoading = true
                    break
                }
            }
            if (!isAnyLoading) {
                for (it in data) {
                    if (it is FollowItem) {
                        // Sets the flag only on the tapped row, clears it on every other row, and
                        // redraws the whole list.
                        it.loading = (it.key == followItem.key)
                    }
                }
                fragment.adapter.notifyDataSetChanged()
            }
            // 1: the user can be followed, 2: the user is already followed
            when (followItem.relation) {
                1 -> {
                    fragment.followViewModel.follow(followItem.key)
                    Analytics.logFollow("follow_list")
                }
                2 -> {
                    fragment.followViewModel.unFollow(followItem.key)
                    Analytics.logUnfollow("follow_list")
                }
                else -> {
                    // Any other relation, like a null item, clears loading and shows the network
                    // error toast without sending a request.
                    fragment.adapter.clearLoading()
                    fragment.showToast(R.string.network_error)
                }
            }
        } ?: run {
            fragment.adapter.clearLoading()
            fragment.showToast(R.string.network_error)
        }
    }
}
