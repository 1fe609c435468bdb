package app.coins

import ad.DailyCoinsRewardPlacement
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

class OpenCoinRecordAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The argument is ignored; shows the daily coins reward placement.
        DailyCoinsRewardPlacement.show(activity)
    }
}
