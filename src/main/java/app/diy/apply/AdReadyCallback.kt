/*
 * Ad listener that shows the dialog's native ad, but only while that dialog is added and resumed.
 */
package app.diy.apply

import app.ads3.AdParamValidator

class AdReadyCallback(
    private val dialog: ApplyDiyDialog
) : AdParamValidator() {
    override fun requireOidOnly(oid: String) {
        if (dialog.isAdded && dialog.isResumed) {
            dialog.showAd()
        }
    }
}
