package image

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes [bitmap] to [file] as PNG when the name ends in .png, else as JPEG, at [quality]. */
fun saveBitmap2File(bitmap: Bitmap, file: File, quality: Int): Boolean {
    val format = if (file.name.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    return FileOutputStream(file).use { bitmap.compress(format, quality, it) }
}
