package customize.live.actions

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

internal class NetworkErrorAlert(
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    /**
     * Same call as NetworkErrorToast: network_error and this activity go to UiHelpers.showToast.
     */
    override fun invoke() {
        UiHelpers.showToast(activity, R.string.network_error)
    }
}
