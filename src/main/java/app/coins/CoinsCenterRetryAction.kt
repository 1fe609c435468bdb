package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class CoinsCenterRetryAction(private val activity: CoinsCenterActivity) : () -> Unit {
    /**
     * The network-error string is handed off first, then points data is refreshed.
     */
    override fun invoke() {
        com.facebook.appevents.k_2.N(activity, R.string.network_error)
        activity.pointsViewModel.refresh()
    }
}
