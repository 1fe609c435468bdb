/*
 * Handles a dismiss request from the information sheet. It notifies the sheet's listener, if one
 * is attached, and then closes the sheet with AppUtils.dismissDialogSafely.
 */
package app.wallpaper.detail

import app.ads.AppUtils

class DismissInformationAction(val informationBottomSheet: InformationBottomSheet) : Function0<Unit> {
    
    override fun invoke() {
        informationBottomSheet.listener?.onDismissRequested()
        AppUtils.dismissDialogSafely(informationBottomSheet)
    }
}
