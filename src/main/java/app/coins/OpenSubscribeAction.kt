package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity

class OpenSubscribeAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The argument is ignored; subscribe always opens with the fixed "coin_center" tag.
        SubscribeActivity.start(activity, "coin_center")
    }
}
