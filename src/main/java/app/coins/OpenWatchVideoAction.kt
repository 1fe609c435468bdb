package app.coins

import android.widget.Toast
import androidx.core.os.bundleOf
import app.ads.AppUtils
import com.tallatro.wallpaper.data.model.args.WatchVideoArgs
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class OpenWatchVideoAction(private val activity: CoinsCenterActivity) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // Points not yet set are sent as 0.
        val balance: Int = activity.viewModel.pointsFlow.value ?: 0
        val args = WatchVideoArgs(
            activity.source,
            balance,
            count,
            activity.viewModel.extraBundle
        )
        val df = WatchVideoDialogFragment()
        df.arguments = bundleOf("arguments_args" to args)
        AppUtils.showDialogSafely(
            df,
            activity.supportFragmentManager,
            activity.TAG
        )

        Toast.makeText(
            activity.applicationContext,
            R.string.get_more_coins_to_unlock,
            Toast.LENGTH_SHORT
        ).apply { this.show() }
        // Drops every observer this activity has on watchVideoEvent, so later events open no more
        // dialogs until it is observed again.
        activity.viewModel.watchVideoEvent.removeObservers(activity)
    }
}
