package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Checks that the user granted [permission]; when not, opens the settings screen named by
 * [action] for this app so the user can grant it. Returns whether it is granted now.
 */
fun Context.checkUserPermission(permission: String, action: String): Boolean {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true
    try {
        startActivity(Intent(action, Uri.parse("package:$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
    return false
}
