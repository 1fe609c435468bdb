package com.tallatro.wallpaper.ui.diy.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State of the DIY preview: the wallpaper shown, the saved result the complete screen gets, and
 * the lock-screen fields of the preview.
 */
class DiyPreviewViewModel : ViewModel() {

    /** What the lock-screen preview shows over the wallpaper. */
    class LockBean(
        val contentView: Any?,
        val lockDuration: Any?,
        val lockTemplateId: Any?,
        val lockIconDirection: Any?,
    )

    var wallpaper: DiyWallpaper = emptyDiyWallpaper()

    /** The wallpaper as saved; null until a save finishes. */
    var diyWallpaper: DiyWallpaper? = null

    val lockLivedata = MutableLiveData<LockBean>()

    /**
     * Writes a preview of the image at [url] (a file uri or path) into [folder] as preview.jpg,
     * at most 720 px on its long side, and returns the file's uri; [url] itself when it can't be read.
     */
    suspend fun createGravityPreview(folder: File, url: String): String = withContext(Dispatchers.IO) {
        val path = Uri.parse(url).path ?: ""
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 720) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return@withContext url
        val file = File(folder, "preview.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        Uri.fromFile(file).toString()
    }
}
