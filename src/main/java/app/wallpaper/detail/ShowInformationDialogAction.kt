/*
 * Notifies the sheet's listener that the dialog was shown. Then, only for text that is non-null
 * and non-empty, it opens an instructions dialog on the sheet's child fragment manager, passing
 * the sheet's source.
 */
package app.wallpaper.detail

import app.ads.AppUtils

class ShowInformationDialogAction(
    val informationBottomSheet: InformationBottomSheet,
    val text: String?
) : Function0<Unit> {
    
    override fun invoke() {
        informationBottomSheet.listener?.onDialogShown()
        text?.let {
            if (it.isNotEmpty()) {
                val instance = InstructionsDismissListener.newInstance(informationBottomSheet.source, it)
                val childFragmentManager = informationBottomSheet.childFragmentManager
                AppUtils.showDialogSafely(instance, childFragmentManager, "InformationDialogFragme")
            }
        }
    }
}
