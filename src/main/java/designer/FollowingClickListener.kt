package designer

import android.view.View
import app.designer.UnfollowUserAction
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/**
 * The "following" button of the designer page: a click unfollows.
 */
class FollowingClickListener(private val activity: DesignerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        UnfollowUserAction(activity).invoke()
    }
}
