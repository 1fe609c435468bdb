package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

class OnSizeChangedAction(private val activity: CoinsCenterActivity) : (Pair<Int, Int>) -> Unit {
    override fun invoke(next: Pair<Int, Int>) {
        // First and second pair values go to showRewardDialog unchanged.
        activity.showRewardDialog(next.first, next.second)
    }
}
