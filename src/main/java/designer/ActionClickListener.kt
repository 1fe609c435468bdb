package designer

import account.DefaultLoginCallback
import account.LoginGuard
import android.view.View
import app.designer.FollowUserAction
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/**
 * The designer page's buttons: kind 0 is unblock, kind 1 is follow, which needs a signed-in user
 * first.
 */
class ActionClickListener(private val activity: DesignerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.viewModel.unblockUser()
            1 -> LoginGuard.requireLogin(activity, "designer", DefaultLoginCallback, FollowUserAction(activity))
        }
    }
}
