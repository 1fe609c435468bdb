/*
 * Packages a parallax wallpaper as a zip and uploads it. The wallpaper's parallax JSON is written
 * as config.json into its folder, the folder is zipped to the path from
 * ErrorLogger.getDestFile(3), and that file is attached to the request. Returns null for an empty
 * folder path, a failed zip or an exception.
 */
package app.diy

import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import wallpaper.util.ErrorLogger
import kotlin.io.writeText
import zip.ZipHelper
import java.io.File

suspend fun uploadParallaxCoroutine(wallpaper: DiyParallaxWallpaper, req: DiyReqUpload, viewModel: DiyUploadViewModel): DiyUploadResult? {
    return try {
        val folderPath = wallpaper.folderPath
        if (folderPath.isEmpty()) {
            return null
        }
        val json = wallpaper.toParallaxJsonString()
        val configFile = File(folderPath, "config.json")
        // Writing config.json before zipping is what puts it inside the archive.
        configFile.writeText(json)

        // 开始压缩为 ZIP 文件

        // 定义ZIP文件路径
        val destPath = ErrorLogger.getDestFile(3).absolutePath
        if (ZipHelper.zipFolder(folderPath, destPath)) {
            req.file = File(destPath)
            val result = viewModel.repository.uploadDiyWallpaper(req)
            // Cleanup runs only when the upload returned a non-empty key; otherwise config.json
            // stays in the folder and the result is still returned.
            if (!result.resourceKey.isNullOrEmpty()) {
                // ZIP文件上传成功后，进行清理操作
                configFile.delete()
                ErrorLogger.logCleanup()
            }
            result
        } else {
            null
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        null
    }
}
