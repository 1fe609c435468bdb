package app.coins

import ad.MoreAdCoinsRewardPlacement
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

class OpenCoinRuleAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The argument is ignored; shows the more-ad-coins reward placement.
        MoreAdCoinsRewardPlacement.show(activity)
    }
}
