/*
 * Copies a gravity DIY wallpaper into a new folder. It works on a clone, builds a preview
 * thumbnail, copies the background and each element image into that folder, and points their URLs
 * and the folder path at the copies. Any exception is logged, and the unchanged original is
 * returned instead.
 */
package gg

import app.diy2.getImageFileExtName
import app.diy2.toUriString
import app.diy2.toFilePath
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewViewModel
import wallpaper.util.ErrorLogger
import java.io.File

class PreSaveGravityContinuation(private val wallpaper: DiyGravityWallpaper, private val viewModel: DiyPreviewViewModel) : suspend () -> DiyGravityWallpaper {
    override suspend fun invoke(): DiyGravityWallpaper {
        try {
            // Shadows the property only inside try; in the catch block, wallpaper is the original,
            // so a half-edited clone is never returned.
            val wallpaper = this.wallpaper.clone()

            val targetFolder = ErrorLogger.createDirectory(4)
            val originUri = wallpaper.imgUrl
            val originThumbUrl = wallpaper.thumbUrl
            // The thumbnail source prefers thumbUrl, then imgUrl; if both are empty, the thumbnail
            // is left unchanged.
            when {
                originThumbUrl.isNotEmpty() -> {
                    val preview = viewModel.createGravityPreview(targetFolder, originThumbUrl)
                    wallpaper.thumbUrl = preview
                }
                originUri != null && originUri.isNotEmpty() -> {
                    val preview = viewModel.createGravityPreview(targetFolder, originUri)
                    wallpaper.thumbUrl = preview
                }
            }

            val originPath = originUri.toFilePath()
            val originFile = File(originPath)
            val originExtension = getImageFileExtName(originPath)
            val targetFile = File(targetFolder, "background.$originExtension")
            originFile.copyTo(targetFile, overwrite = true)
            wallpaper.imgUrl = targetFile.toUriString()

            val targetSubFolder = File(targetFolder, "elements")
            if (!targetSubFolder.exists() || !targetSubFolder.isDirectory) {
                targetSubFolder.mkdirs()
            }
            // Files are named by list position, so the third element becomes gravity_2 plus its
            // extension. Elements with an empty path keep their URL and leave a gap in the
            // numbering.
            wallpaper.elements.forEachIndexed { index, element ->
                val elementPath = element.url.toFilePath()
                if (elementPath.isNotEmpty()) {
                    val file = File(elementPath)
                    val extension = getImageFileExtName(elementPath)
                    val dstFile = File(targetSubFolder, "gravity_$index.$extension")
                    file.copyTo(dstFile, overwrite = true)
                    element.url = dstFile.toUriString()
                }
            }
            wallpaper.folderPath = targetFolder.absolutePath
            return wallpaper
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logError(e)
            return wallpaper
        }
    }

}
