package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class CoinsCenterRetryAction(private val activity: CoinsCenterActivity) : () -> Unit {
    /**
     * The network-error string is handed off first, then points data is refreshed.
     */
    override fun invoke() {
        UiHelpers.showToast(activity, R.string.network_error)
        CoinManager.loadBalance()
    }
}
