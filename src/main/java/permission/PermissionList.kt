package permission

import android.Manifest
import android.os.Build

/**
 * The runtime permissions a feature needs on this device's Android version.
 */
object PermissionList {
    /** Reading the user's pictures: READ_MEDIA_IMAGES from Android 13, storage before. */
    fun getStoragePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf("android.permission.READ_MEDIA_IMAGES")
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
