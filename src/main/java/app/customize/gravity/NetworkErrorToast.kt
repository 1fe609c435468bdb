/*
 * Function object that shows the network-error toast for the activity when invoked, usable
 * wherever a no-argument Unit callback is accepted.
 */
package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class NetworkErrorToast(private val activity: CustomizeGravityAbActivity) : Function0<Unit> {
    override fun invoke() {
        // Passes the activity and R.string.network_error to UiHelpers.showToast, nothing else.
        UiHelpers.showToast(activity, R.string.network_error)
    }
}
