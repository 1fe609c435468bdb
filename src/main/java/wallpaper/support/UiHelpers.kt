package wallpaper.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes

/** Short toasts and activity starts that log instead of crashing when nothing can handle them. */
object UiHelpers {
    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int) {
        Toast.makeText(context.applicationContext, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, text: CharSequence) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    /** Starts [intent] from [context]; returns false when no activity takes it. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean = try {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Log.e("UiHelpers", "no activity for $intent", e)
        false
    } catch (e: SecurityException) {
        Log.e("UiHelpers", "not allowed to start $intent", e)
        false
    }
}

/** Launches this launcher with [input]; returns false when no activity takes it. */
fun <I> ActivityResultLauncher<I>.launchSafely(input: I): Boolean = try {
    launch(input)
    true
} catch (e: ActivityNotFoundException) {
    Log.e("UiHelpers", "no activity for $input", e)
    false
}
