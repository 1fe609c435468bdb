package ui.diy.action

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import wallpaper.support.UiHelpers

/** Opens the app's system settings page, where storage access can be granted. */
class DiyActionSettingsAction(private val activity: android.app.Activity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        UiHelpers.startActivitySafely(activity, intent)
    }
}
