package wallpaper.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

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

    // The type tags are loaded once and shared by every card until releaseTags().
    private var tag4d: Drawable? = null
    private var tagGravity: Drawable? = null
    private var tagLive: Drawable? = null

    /** The corner tag of a 4D (type 1) wallpaper's card. */
    @JvmStatic
    fun tag4d(context: Context): Drawable =
        tag4d ?: ContextCompat.getDrawable(context, R.drawable.ic_tag_4d)!!.also { tag4d = it }

    /** The corner tag of a gravity (type 2) wallpaper's card. */
    @JvmStatic
    fun tagGravity(context: Context): Drawable =
        tagGravity ?: ContextCompat.getDrawable(context, R.drawable.ic_tag_gravity)!!.also { tagGravity = it }

    /** The corner tag of a live (video, type 3) wallpaper's card. */
    @JvmStatic
    fun tagLive(context: Context): Drawable =
        tagLive ?: ContextCompat.getDrawable(context, R.drawable.ic_tag_live)!!.also { tagLive = it }

    /** Drops the shared type tags. */
    @JvmStatic
    fun releaseTags() {
        tag4d = null
        tagGravity = null
        tagLive = null
    }

    /** Shows a like button as liked ([likedState] not 0) or not. */
    @JvmStatic
    fun setLikeState(view: ImageView, likedState: Int) {
        view.setImageResource(if (likedState != 0) R.drawable.ic_add_like else R.drawable.ic_like_off)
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
