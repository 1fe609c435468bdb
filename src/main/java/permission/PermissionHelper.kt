package permission

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

/** System screens and outside apps the app sends the user to. */
object PermissionHelper {
    private const val TAG = "PermissionHelper"

    /** Asks [activity] for the storage permissions the DIY screens read pictures with, unless granted. */
    @JvmStatic
    fun initActivity(activity: Activity) {
        val permissions = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        if (permissions.any { androidx.core.content.ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 0)
        }
    }

    private fun start(context: Context, intent: Intent): Boolean = try {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Log.e(TAG, "no activity for $intent", e)
        false
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens [url] in the app that handles it (a browser for web pages). */
    @JvmStatic
    fun openUrl(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the store page of [packageName], in the store app or else on the web. */
    @JvmStatic
    fun openStorePage(activity: Activity, packageName: String, referrer: String?): Boolean {
        val query = if (referrer.isNullOrEmpty()) "id=$packageName" else "id=$packageName&referrer=$referrer"
        return start(activity, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?$query"))) ||
            start(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?$query")))
    }

    /** Opens an email to [email] with [subject]; false when no app takes it. */
    @JvmStatic
    fun sendFeedbackEmail(activity: Activity, email: String, subject: String): Boolean {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        return start(activity, intent)
    }

    /** Opens the system screen that lets the app draw over other apps. */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity): Boolean =
        start(activity, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}")))

    /** Asks to leave the app out of battery optimisation (the charging show runs in the background). */
    @JvmStatic
    fun requestBatteryPermission(activity: Activity): Boolean =
        start(activity, Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${activity.packageName}")))

    /** Whether the app is already left out of battery optimisation. */
    @JvmStatic
    fun isIgnoringBatteryOptimizations(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

    /** Asks the media scanner to index the shared pictures folder, so new photos show in the album. */
    @JvmStatic
    fun scanMedia(context: Context) {
        android.media.MediaScannerConnection.scanFile(
            context.applicationContext,
            arrayOf(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).path),
            null,
            null
        )
    }
}
