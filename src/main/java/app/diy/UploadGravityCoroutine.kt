/*
 * Packages a gravity wallpaper as a zip and uploads it. The wallpaper's gravity JSON is written as
 * config.json into its folder, the folder is zipped to the path from ErrorLogger.getDestFile(4),
 * and that file is attached to the request. Returns null for an empty folder path, a failed zip or
 * an exception.
 */
package app.diy

import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import wallpaper.util.ErrorLogger
import kotlin.io.writeText
import zip.ZipHelper
import java.io.File

suspend fun uploadGravityCoroutine(wallpaper: DiyGravityWallpaper, req: DiyReqUpload, viewModel: DiyUploadViewModel): DiyUploadResult? {
    return try {
        val folderPath = wallpaper.folderPath
        if (folderPath.isEmpty()) {
            return null
        }
        val json = wallpaper.toGravityJsonString()
        val configFile = File(folderPath, "config.json")
        // config.json must exist before zipping so that the archive includes it.
        configFile.writeText(json)

        // 开始压缩为 ZIP 文件

        // 定义ZIP文件路径
        val destPath = ErrorLogger.getDestFile(4).absolutePath
        if (ZipHelper.zipFolder(folderPath, destPath)) {
            req.file = File(destPath)
            val result = viewModel.repository.uploadDiyWallpaper(req)
            // config.json is deleted only after an upload that returned a key; the result is
            // returned either way.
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
