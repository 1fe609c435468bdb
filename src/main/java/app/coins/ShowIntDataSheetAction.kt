package app.coins

import androidx.core.os.bundleOf
import app.ads.AppUtils
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import app.reward.NewUserRewardDialogFragment

class ShowIntDataSheetAction(private val activity: CoinsCenterActivity) : (Int) -> Unit {
    override fun invoke(amount: Int) {
        val fragment = NewUserRewardDialogFragment()
        // The amount travels under "int_data" together with the activity's source.
        fragment.arguments = bundleOf("source" to activity.source, "int_data" to amount)
        AppUtils.showDialogSafely(
            fragment,
            activity.supportFragmentManager,
            activity.TAG
        )
    }
}
