package customize.live.actions

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

/**
 * Passes the network_error string resource and the activity to UiHelpers.showToast; takes no input.
 */
internal class NetworkErrorToast(
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    override fun invoke() {
        UiHelpers.showToast(activity, R.string.network_error)
    }
}
