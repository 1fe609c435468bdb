package detail

import app.ads.AppUtils
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import zenledor.CoinCheckoutDialog

/**
 * Opens the coin checkout dialog. Its OK runs the coin unlock (reloadAction),
 * whose closing message dismisses it; its close comes back
 * as the "coin_check_requestCode" fragment result.
 */
class CoinsCheckoutAction(private val activity: WallpaperDetailActivity) : (CoinsCheckoutArgs) -> Unit {
    override fun invoke(args: CoinsCheckoutArgs) {
        val dialog = CoinCheckoutDialog.newInstance(args)
        dialog.okCallback = activity.reloadAction
        // Kept so that the unlock's closing message (ShowTextHandler) dismisses it.
        activity.adLoader = dialog
        AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, "CoinCheckoutDialog")
    }
}
