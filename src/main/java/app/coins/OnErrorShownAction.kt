package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class OnErrorShownAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    /**
     * Ignores its Unit argument and only hands off the network-error string.
     */
    override fun invoke(unit: Unit) {
        com.facebook.appevents.k_2.N(activity, R.string.network_error)
    }
}
