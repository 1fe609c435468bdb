/*
 * Prepares an image file for use as wallpaper. cropImageForWallpaper reads the oriented size, cuts
 * a centred window matching the screen ratio and writes it through saveCroppedBitmap, falling back
 * to the input file on any failure. openSetAsWallpaperChooser separately hands a file to other
 * apps through a content or file uri.
 */
package wallpaper.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.core.content.FileProvider
import display.DensityUtils
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringChecks
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs

/**
 * Static helpers for wallpaper file handling: reading an image's oriented size, writing a
 * cropped bitmap, and launching the system "set as" chooser.
 */
object WallpaperFileUtils {

    /**
     * Reads the EXIF-corrected size of the image at [absolutePath] without decoding pixels.
     */
    fun readImageSize(absolutePath: String): Size {
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // allocated; on an undecodable file both are -1.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(absolutePath, options)
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight

        // Starts at 1, the EXIF value for normal orientation, so a missing, unreadable or
        // non-numeric tag leaves the size unrotated.
        var rotate = 1
        try {
            val exif = ExifInterface(absolutePath)
            val exifTag = exif.getAttribute("Orientation")
            if (exifTag != null) {
                try {
                    rotate = exifTag.toInt()
                } catch (e: NumberFormatException) {
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val rotation: Int = rotate
        // EXIF values 6 and 8 mean a quarter turn, so width and height swap: a stored 4000x3000
        // image with tag 6 reports 3000x4000.
        return if (rotation == 6 || rotation == 8) {
            Size(imageHeight, imageWidth)
        } else {
            Size(imageWidth, imageHeight)
        }
    }

    /**
     * Saves [image] into the app's files dir under a name derived from [originalFile]'s extension
     * and returns the written file.
     */
    fun saveCroppedBitmap(context: Context, originalFile: File, image: Bitmap): File {
        // The extension is the text after the last dot, or empty. A non-empty extension gives for
        // example def_wallpaper.jpg, while an empty one leaves the bare name.
        val ext: String = originalFile.extension
        var fileName = "def_wallpaper"
        if (!fileName.endsWith(ext)) {
            fileName += ".$ext"
        }
        // Only png, in any case, is written as PNG; every other extension, or none, is written as
        // JPEG at quality 100.
        val format =
            if (StringChecks.equalsIgnoreCase("png", ext)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

        val wallpaperFile = File(context.filesDir, fileName)
        FileOutputStream(wallpaperFile).use { image.compress(format, 100, it) }
        return wallpaperFile
    }

    /**
     * Opens the system "set as" chooser for [imageFile]. Returns true on success.
     */
    fun openSetAsWallpaperChooser(context: Context, imageFile: File): Boolean {
        val photoURI: Uri
        // From API 24 a FileProvider content uri is used, because file uris passed to other apps
        // fail there; the authority must match a provider declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(
                context.applicationContext,
                "cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.provider",
                imageFile
            )
        } else {
            photoURI = Uri.fromFile(imageFile)
        }

        return try {
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(photoURI, "image/*")
            intent.putExtra("mimeType", "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // An Activity starts the chooser for a result with request code 123. Any other context
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context is Activity) {
                context.startActivityForResult(Intent.createChooser(intent, "Set as:"), 123)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(Intent.createChooser(intent, "Set as:"))
            }
            // True only means the chooser was started, not that a wallpaper was set.
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Crops [imageFile] to the device's screen aspect ratio (unless already close to it) off the
     * main thread and returns the cropped file, or the original on any failure.
     */
    suspend fun cropImageForWallpaper(context: Context, imageFile: File): File {
        return withContext(Dispatchers.IO) {
            try {
                val imgPath = imageFile.absolutePath
                val imageSize = readImageSize(imgPath)
                val imageWidth = imageSize.width
                val imageHeight = imageSize.height

                val imageRatio = imageWidth.toFloat() / imageHeight
                val screenRatio = DensityUtils.getScreenRatio(context)

                // Within 10 percent the image is kept. For example, a 1080x1920 image on a screen
                // ratio of 0.5 gives abs(1 - 0.5/0.5625), about 0.11, so it is cropped.
                if (abs(1 - screenRatio / imageRatio) < 0.1) {
                    return@withContext imageFile
                }

                val width: Int
                val height: Int
                // A wider image keeps its full height and trims its width. In the example, height
                // stays 1920, width becomes 960, and left is 60 with top 0.
                if (imageRatio > screenRatio) {
                    height = imageHeight
                    width = (imageHeight * screenRatio).toInt()
                } else {
                    width = imageWidth
                    height = (imageWidth / screenRatio).toInt()
                }

                val left = (imageWidth - width) / 2
                val top = (imageHeight - height) / 2

                // A null decode makes the createBitmap calls below throw, which ends in the
                // fallback.
                val decoded = BitmapFactory.decodeFile(imgPath)
                val orientation = runCatching {
                    ExifInterface(imgPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                }.getOrDefault(1)
                // The crop window is in oriented coordinates, so the pixels are rotated to match.
                val original = if (orientation == 6 || orientation == 8) {
                    val matrix = Matrix()
                    // Tag 6 turns the pixels 90 degrees clockwise and tag 8 turns them 270
                    // degrees, matching the swapped size from readImageSize.
                    matrix.postRotate(if (orientation == 6) 90f else 270f)
                    Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                } else {
                    decoded
                }
                // The window must fit inside original; otherwise createBitmap throws and the
                // uncropped file is returned.
                val cropped: Bitmap = Bitmap.createBitmap(original, left, top, width, height)
                saveCroppedBitmap(context, imageFile, cropped)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including a failed write, yields the input file unchanged.
                imageFile
            }
        }
    }
}
