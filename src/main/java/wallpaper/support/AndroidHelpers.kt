package wallpaper.support

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import notification.NotificationPermissionChecker
import androidx.core.content.ContextCompat
import strings.StringChecks
import wallpaper.util.ErrorLogger

/**
 * Small, stateless Android platform helpers.
 */
object AndroidHelpers {

    /** Reports whether local notifications are enabled and, on O+, that the channel has an importance. */
    fun areNotificationsEnabled(context: Context): Boolean {
        // Starts from the app-level permission state; the channel check below can only turn it
        // false.
        var isEnabled = NotificationPermissionChecker(context).isEnabled()

        // Runs only when already enabled and on O+. A missing channel counts as disabled, as does
        // importance NONE.
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !StringChecks.isBlank("local_notification")) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = notificationManager.getNotificationChannel("local_notification")
            isEnabled = channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }
        return isEnabled
    }

    /** Joins the collection into a single string separated by [separator], trailing separator omitted. */
    fun joinWithSeparator(valuesList: Collection<String>, separator: String): String {
        val sb = StringBuilder()
        valuesList.forEachIndexed { index, element ->
            sb.append(element)
            // The separator follows every element but the last. For example, ["a","b","c"] with ",
            // " gives "a, b, c", and an empty collection gives "".
            if (index != valuesList.size - 1) {
                sb.append(separator)
            }
        }
        return sb.toString()
    }

    /** Creates a default-importance notification channel (no-op below O). */
    fun createNotificationChannel2(context: Context, channelId: String, channelName: String, channelDescription: String) {
        // Creating a channel whose id already exists updates its name and description but keeps
        // the user's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelDescription
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /** Decodes resource [id] as a Bitmap, or null on any failure. */
    fun loadBitmapFromResource(model: AndroidViewModel, id: Int): Bitmap? = try {
        // decodeResource also returns null for resources it cannot decode, so null covers both
        // that case and exceptions.
        BitmapFactory.decodeResource(model.getApplication<WallpaperApplication>().resources, id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** Loads the drawable resource [id], or null on any failure. */
    fun loadDrawableFromResource(model: AndroidViewModel, id: Int): Drawable? = try {
        ContextCompat.getDrawable(model.getApplication<Application>(), id)
    } catch (e: Exception) {
        null
    }

    /** Loads the string resource [id], or the empty string on any failure. */
    fun loadStringFromResource(model: AndroidViewModel, id: Int): String = try {
        // A missing id yields "" rather than null, so callers cannot tell it apart from an empty
        // string resource.
        model.getApplication<Application>().getString(id)
    } catch (e: Exception) {
        ""
    }

    /** True for a non-null http:// or https:// uri (case-insensitive). */
    fun isHttpUri(uri: Uri?): Boolean {
        // A null uri, or one without a scheme such as a relative uri, gives false.
        val scheme = uri?.scheme ?: return false
        return scheme.equals("http", true) || scheme.equals("https", true)
    }

    /** True when the device has an active network, toasting a network error otherwise. */
    fun isNetworkAvailableOrToast(activity: Activity): Boolean {
        val conn = activity.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A failing query is treated as no network and still shows the toast.
        val networkInfo = try {
            conn.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo != null && networkInfo.isConnected) {
            return true
        }
        // The toast uses the application context, so it holds no reference to the activity.
        Toast.makeText(activity.applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        return false
    }

    /** Same as [isNetworkAvailableOrToast] but using the application of an [AndroidViewModel]. */
    fun isNetworkAvailable(model: AndroidViewModel): Boolean {
        val conn = model.getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = try {
            conn.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo != null && networkInfo.isConnected) {
            return true
        }
        Toast.makeText(model.getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Launches [contract] with [input], logging any failure. Returns true on a successful launch.
     */
    fun <I> launchSafely(contract: ActivityResultLauncher<I>, input: I): Boolean = try {
        contract.launch(input)
        true
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.logError(e)
        false
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        false
    }

    /** Fires a short (80ms) vibration pulse; uses a one-shot effect on API O+. */
    fun vibrateShort(vibrator: Vibrator?) {
        if (vibrator == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 80 ms at the device default amplitude; below O the duration-only call is used.
            vibrator.vibrate(VibrationEffect.createOneShot(80.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(80.toLong())
        }
    }

    /** Creates a new empty [Bundle]. */
    fun createEmptyBundle(): Bundle = Bundle(0)

    /** Resolves an integer resource via [WallpaperApplication], or -1 if missing. */
    fun getIntegerResource(resId: Int): Int = try {
        // -1 marks a missing resource, so a stored value of -1 cannot be told apart from that.
        WallpaperApplication.instance.resources.getInteger(resId)
    } catch (e: Resources.NotFoundException) {
        -1
    }
}
