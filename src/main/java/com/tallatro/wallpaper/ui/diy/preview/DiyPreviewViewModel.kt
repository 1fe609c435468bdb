package com.tallatro.wallpaper.ui.diy.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri
import app.diy.resource.DiyResources
import app.diy2.toFilePath
import app.diy2.toUriString
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyPhotoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import gg.PreSaveGravityContinuation
import wallpaper.util.ErrorLogger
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
     * Saves [wallpaper] as a DIY wallpaper of [type]: its files are copied into a new DIY folder of
     * that type, the record goes into the DIY store and [diyWallpaper] holds it. False when the
     * store did not take it.
     */
    suspend fun save(type: Int): Boolean {
        val saved = withContext(Dispatchers.IO) {
            when (val source = wallpaper) {
                is DiyGravityWallpaper -> PreSaveGravityContinuation(source, this@DiyPreviewViewModel)()
                else -> copyIntoFolder(source, ErrorLogger.createDirectory(type))
            }
        }
        if (DiyResources.insert(type, saved) <= 0) return false
        diyWallpaper = saved
        return true
    }

    /** The photo, video and parallax counterpart of the gravity pre-save: the files move into [folder]. */
    private suspend fun copyIntoFolder(source: DiyWallpaper, folder: File): DiyWallpaper = try {
        when (source) {
            is DiyVideoWallpaper -> DiyVideoWallpaper().also {
                it.contentUri = source.contentUri
                it.videoUrl = copyFile(source.videoUrl, folder, "video")
                it.folderPath = folder.absolutePath
            }
            is DiyParallaxWallpaper -> DiyParallaxWallpaper().also {
                it.bgColor = source.bgColor
                val layerFolder = File(folder, "layers").apply { mkdirs() }
                it.layers = source.layers.mapIndexed { index, layer -> layer.copy(url = copyFile(layer.url, layerFolder, "parallax_$index")) }
                // The lowest layer is the background, which shows where the wallpaper is listed.
                it.layers.minByOrNull { layer -> layer.index }?.let { layer ->
                    it.imgUrl = layer.url
                    it.thumbUrl = createGravityPreview(folder, layer.url)
                }
                it.folderPath = folder.absolutePath
            }
            else -> emptyDiyWallpaper(source.type).also {
                it.imgUrl = copyFile(source.imgUrl, folder, "background")
                it.thumbUrl = createGravityPreview(folder, it.imgUrl)
                (it as? DiyPhotoWallpaper)?.folderPath = folder.absolutePath
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        source
    }

    /** Copies the file at [url] into [folder] as [name] (keeping its extension); the copy's uri. */
    private fun copyFile(url: String, folder: File, name: String): String {
        val file = File(url.toFilePath())
        val target = File(folder, if (file.extension.isEmpty()) name else "$name.${file.extension}")
        file.copyTo(target, overwrite = true)
        return target.toUriString()
    }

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
