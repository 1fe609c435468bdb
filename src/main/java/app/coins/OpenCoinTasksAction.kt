package app.coins

import ad.CoinsCenterNativePlacement
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

class OpenCoinTasksAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        CoinsCenterNativePlacement.instance.run {
            // Removing before adding keeps the same listener from being registered twice.
            removeListener(activity.adListener)
            addListener(activity.adListener)
            show(activity)
        }
    }
}
