package app.user.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the follow tabs of one FollowActivity: a tab that follows or unfollows someone posts
 * true to [followingChanged], and the following tab reloads.
 */
class UserViewModel : ViewModel() {
    @JvmField
    val followingChanged = MutableLiveData<Boolean>()
}
