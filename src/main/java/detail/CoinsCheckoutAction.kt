package detail

import account.DefaultLoginCallback
import account.LoginGuard
import app.ads.AppUtils
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import zenledor.CoinCheckoutDialog

/**
 * Opens the coin checkout dialog. Its OK runs the coin unlock (reloadAction) for a signed-in user
 * (the server keeps unlocks per user); a signed-out user signs in first, as for block and follow,
 * and the unlock runs on coming back signed in. The unlock's closing message dismisses the
 * dialog; its close comes back as the "coin_check_requestCode" fragment result.
 */
class CoinsCheckoutAction(private val activity: WallpaperDetailActivity) : (CoinsCheckoutArgs) -> Unit {
    override fun invoke(args: CoinsCheckoutArgs) {
        val dialog = CoinCheckoutDialog.newInstance(args)
        dialog.okCallback = { LoginGuard.requireLogin(activity, "unlock", DefaultLoginCallback, activity.reloadAction) }
        // Kept so that the unlock's closing message (ShowTextHandler) dismisses it.
        activity.adLoader = dialog
        AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, "CoinCheckoutDialog")
    }
}
