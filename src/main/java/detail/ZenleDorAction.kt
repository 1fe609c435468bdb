package detail

import androidx.core.os.bundleOf
import app.ads.AppUtils
import app.zenledor.ZenleDorFragment
import com.tallatro.wallpaper.data.model.args.ZenleDorArgs
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Opens the not-enough-coins sheet. While it is up the screen shows its coin entry and dim layer.
 * The sheet's close reason comes back as the "coins_not_enough_request" fragment result.
 */
class ZenleDorAction(private val activity: WallpaperDetailActivity) : (ZenleDorArgs) -> Unit {
    override fun invoke(args: ZenleDorArgs) {
        val sheet = ZenleDorFragment()
        sheet.arguments = bundleOf("arguments_args" to args)
        sheet.showCallback = activity.showLuckyAction
        sheet.dismissCallback = activity.hideLuckyAction
        AppUtils.showDialogSafely(sheet, activity.supportFragmentManager, "ZenleDorFragment")
    }
}
