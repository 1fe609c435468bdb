package popup

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * Stand-in for EasyFloat's PermissionFragment: asks for the overlay permission once attached, then tells
 * [dialog] whether it was granted and removes itself.
 */
@Suppress("DEPRECATION")
class PopupFragment : android.app.Fragment() {
    companion object {
        @JvmStatic
        var dialog: PopupDialog? = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        try {
            startActivityForResult(intent, 199)
        } catch (e: Exception) {
            onActivityResult(199, 0, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 199) return
        Handler(Looper.getMainLooper()).postDelayed({
            val host = activity ?: return@postDelayed
            // Below API 23 this stub always reports the permission as granted, whereas EasyFloat
            // checks it separately for each phone maker's ROM.
            dialog?.permissionResult(Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(host))
            dialog = null
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }, 500)
    }
}
