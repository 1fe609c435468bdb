/*
 * Function object with the same effect as NetworkErrorToast; invoking it shows the network-error
 * toast and returns nothing, fitting a no-argument Unit slot.
 */
package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class RetryNetworkErrorToast(private val activity: CustomizeGravityAbActivity) : Function0<Unit> {
    override fun invoke() {
        // Same call as NetworkErrorToast: activity and R.string.network_error to UiHelpers.showToast.
        UiHelpers.showToast(activity, R.string.network_error)
    }
}
