package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class OnErrorShownAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    /**
     * Ignores its Unit argument and only hands off the network-error string.
     */
    override fun invoke(unit: Unit) {
        UiHelpers.showToast(activity, R.string.network_error)
    }
}
