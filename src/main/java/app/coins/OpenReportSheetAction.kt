package app.coins

import androidx.core.os.bundleOf
import app.ads.AppUtils
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.report.CoinReportFragment

class OpenReportSheetAction(private val activity: CoinsCenterActivity) : (CoinMoreReportArgs) -> Unit {
    override fun invoke(args: CoinMoreReportArgs) {
        val df = CoinReportFragment()
        // Same "arguments_args" key that WatchVideoDialogFragment reads its parcelled args from.
        df.arguments = bundleOf("arguments_args" to args)
        AppUtils.showDialogSafely(
            df,
            activity.supportFragmentManager,
            activity.TAG
        )

        activity.refreshOfferItem()
    }
}
