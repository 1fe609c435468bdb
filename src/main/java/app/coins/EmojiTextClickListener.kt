package app.coins

import android.view.View
import com.tallatro.wallpaper.data.model.args.WatchVideoArgs
import crashreport.Analytics

/** The watch-video sheet's OK: logged with the sheet's balance, then the sheet closes. */
class EmojiTextClickListener(
    private val fragment: WatchVideoDialogFragment,
    private val args: WatchVideoArgs?,
    position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (args != null) {
            Analytics.logEvent("earn_coin_dialog", "ok_click", Analytics.putBalance(args.balance, args.extraBundle))
        }
        fragment.dismissAllowingStateLoss()
    }
}
