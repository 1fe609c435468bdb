package app.user.follow

import androidx.lifecycle.Observer
import app.databinding.BlockedWallpapersBinding

/**
 * 0 watches the list's loading flag and shows the progress bar. 1 watches followingChanged: the
 * following tab reloads once another tab changed who is followed.
 */
class FollowObserver(private val fragment: FollowFragment, private val which: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (which == 0) {
            val binding = fragment.binding as? BlockedWallpapersBinding ?: return
            binding.loadingBar.visibility = if (value == true) android.view.View.VISIBLE else android.view.View.GONE
            return
        }
        if (value == true && fragment.pageType == "Following") {
            fragment.userViewModel.followingChanged.value = false
            fragment.followViewModel.refresh()
        }
    }
}
