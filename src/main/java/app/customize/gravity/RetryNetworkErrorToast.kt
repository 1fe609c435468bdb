package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class RetryNetworkErrorToast(private val activity: CustomizeGravityActivity) : Function0<Unit> {
    override fun invoke() {
        // Same call as NetworkErrorToast: activity and R.string.network_error to k_2.N.
        com.facebook.appevents.k_2.N(activity, R.string.network_error)
    }
}
