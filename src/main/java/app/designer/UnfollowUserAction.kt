/*
 * Unfollows the shown designer. Only when the network is available and user info is loaded does it
 * launch unfollowUser in the view model's scope with that snapshot.
 */
package app.designer

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import kotlinx.coroutines.launch
import wallpaper.support.AndroidHelpers.isNetworkAvailable
import androidx.lifecycle.viewModelScope

class UnfollowUserAction(private val activity: DesignerActivity): Function0<Unit> {
    override fun invoke() {
        val viewModel = activity.viewModel
        if(isNetworkAvailable(viewModel)) {
            viewModel.userInfo.value?.let {
                viewModel.viewModelScope.launch {
                    unfollowUser(viewModel, it)
                }
            }
        } }
}
