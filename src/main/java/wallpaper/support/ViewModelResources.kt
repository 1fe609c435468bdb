package wallpaper.support

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.AndroidViewModel

/** The app's resources as a view model reads them. */
fun AndroidViewModel.getString(@StringRes id: Int): String = getApplication<Application>().getString(id)

fun AndroidViewModel.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(getApplication(), id)

/** The drawable drawn at its own size, or null when it is missing. */
fun AndroidViewModel.getBitmap(@DrawableRes id: Int): Bitmap? = getDrawable(id)?.toBitmap()
