package authorinfo

import app.ads.AppUtils
import app.wallpaper.detail.InformationBottomSheet

/**
 * Runs once the user is signed in: the sheet's host blocks (or unblocks) the content and the
 * sheet closes.
 */
class BlockContentCallback(private val sheet: InformationBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.listener?.onDismissRequested()
        AppUtils.dismissDialogSafely(sheet)
    }
}
