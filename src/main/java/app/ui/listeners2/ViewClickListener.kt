/*
 * Routes clicks from the designer page, the Me screen and the login-complete screen through one
 * listener, picking the branch by kind. Each branch casts target to the type it needs, so a target
 * of the wrong type for its kind throws ClassCastException only when the view is clicked. A kind
 * with no branch, such as 2, makes a click do nothing. The designer branches read the activity's
 * viewModel at click time, so each click sees the latest state.
 */
package app.ui.listeners2

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.designer.BlockToggleAction
import app.designer.ReportClickAction
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import com.tallatro.wallpaper.ui.user.follow.FollowActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import feed.ui.MeFragment
import kotlinx.coroutines.launch
import wallpaper.support.UiHelpers

/**
 * One click listener for several screens, told apart by kind; target must be the type that kind
 * expects.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The designer's home link opens in a browser; an empty link does nothing.
                val activity = target as DesignerActivity
                // userInfo may still be null before the designer has loaded; the safe call then
                // yields null, and the check below skips the click.
                val homeUrl = activity.viewModel.userInfo.value?.homeUrl
                if (!homeUrl.isNullOrEmpty()) {
                    UiHelpers.startActivitySafely(activity, Intent(Intent.ACTION_VIEW, Uri.parse(homeUrl)))
                }
            }
            1 -> {
                // The designer menu: block (or unblock) and report, in a popup under the menu icon.
                val activity = target as DesignerActivity
                val menu = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    setBackgroundColor(Color.WHITE)
                }
                // The label follows viewModel.blocked when the menu opens. For example, blocked
                // true shows R.string.unblock, and the same BlockToggleAction runs either way.
                val blockText = if (activity.viewModel.blocked) R.string.unblock else R.string.block
                // Each pair holds a label resource and the action its row runs when tapped, and
                // the list order sets the row order: block or unblock first, report second.
                listOf<Pair<Int, () -> Unit>>(blockText to BlockToggleAction(activity), R.string.report to ReportClickAction(activity))
                    .forEach { (text, action) ->
                        menu.addView(TextView(activity).apply {
                            setText(text)
                            setTextColor(Color.BLACK)
                            setPadding(48, 28, 48, 28)
                            setOnClickListener { action() }
                        })
                    }
                // The popup is kept on the activity so it can be reached after this click. The
                // last argument makes it focusable, so it takes key events such as back.
                activity.popupWindow = PopupWindow(
                    menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
                ).apply { showAsDropDown(view) }
            }
            13 -> {
                // requireActivity throws if the fragment is not attached when the click arrives.
                val activity = (target as MeFragment).requireActivity()
                UiHelpers.startActivitySafely(activity, Intent(activity, FollowActivity::class.java))
            }
            21 -> {
                // Continue submits only when the photo, the name and the birthday all pass.
                val activity = target as LoginCompleteActivity
                // updateSubmitState both checks the inputs and returns the verdict; only true
                // starts the submit. The coroutine runs in the activity's lifecycleScope, so it is
                // cancelled if the activity is destroyed.
                if (activity.updateSubmitState()) {
                    activity.lifecycleScope.launch {
                        activity.viewModel.submitInfo(activity.photoUri, activity.displayName, activity.birthday)
                    }
                }
            }
        }
    }
}
