/*
 * When the validator reports an oid, loads the fragment's ad, but only while the fragment is added
 * and resumed.
 */
package wallpaper.setas

import app.ads3.AdParamValidator

internal class SetWpSuccessListener(
    private val fragment: SetWpSuccessFragment
) : AdParamValidator() {
    override fun requireOidOnly(oid: String) {
        if (fragment.isAdded && fragment.isResumed) {
            fragment.loadAd()
        }
    }
}
