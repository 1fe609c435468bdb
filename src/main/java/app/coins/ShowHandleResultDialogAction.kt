package app.coins

import android.os.Bundle
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import app.observe.ContinuousCheckInFragment

class ShowHandleResultDialogAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val continuousCheckInFragment = ContinuousCheckInFragment()
        val args = Bundle().apply { putBoolean("handle_result_outside", true) }
        continuousCheckInFragment.arguments = args
        // Unlike the other dialogs here, this calls show directly instead of going through
        // AppUtils.showDialogSafely.
        continuousCheckInFragment.show(activity.supportFragmentManager, activity.TAG)
    }
}
