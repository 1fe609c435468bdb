package customize.live.actions

import com.facebook.appevents.k_2
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

internal class NetworkErrorAlert(
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    /**
     * Same call as NetworkErrorToast: network_error and this activity go to k_2.N.
     */
    override fun invoke() {
        k_2.N(activity, R.string.network_error)
    }
}
