/*
 * Opens the tapped social page's target through PermissionHelper, then logs the click with the
 * page title as the name parameter.
 */
package settings

import androidx.core.os.bundleOf
import crashreport.Analytics
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.my.settings.model.SnsPage
import permission.PermissionHelper

class SnsClickHandler(private val activity: SettingsActivity) : (SnsPage) -> Unit {

    override fun invoke(snsPage: SnsPage) {
        PermissionHelper.openUrl(activity, snsPage.target)
        Analytics.logEvent("settings", "sns_click", bundleOf("name" to snsPage.title))
    }
}
