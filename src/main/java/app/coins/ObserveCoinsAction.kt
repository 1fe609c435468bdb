package app.coins

import app.viewmodel.EventObserver
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

class ObserveCoinsAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.viewModel.run {
            // Each watch-video event opens the watch-video sheet, tied to the activity's
            // lifecycle.
            watchVideoEvent.observe(
                activity,
                EventObserver(OpenWatchVideoAction(activity))
            )
        }
    }
}
