package diy.imagepick

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge

/** Opens the app's system settings page, through the editor's settings launcher when it has one. */
class OpenSettingsAction(private val bridge: DiyGetImageBridge) : () -> Unit {
    override fun invoke() {
        val activity = bridge.activity
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        val launcher = bridge.settingsLauncher
        try {
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        } catch (e: Exception) {
            // No settings screen to open; the dialog just closes.
        }
    }
}
