/*
 * Zips a video wallpaper's folder to the path from ErrorLogger.getDestFile(2), attaches the
 * archive to the request and uploads it, returning the repository result. No config file is
 * written. Returns null for a null folder path, a failed zip or an exception.
 */
package app.diy

import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import wallpaper.util.ErrorLogger
import zip.ZipHelper
import java.io.File

suspend fun uploadVideoCoroutine(wallpaper: DiyVideoWallpaper, req: DiyReqUpload, viewModel: DiyUploadViewModel): DiyUploadResult? {
    return try {
        val folderPath = wallpaper.folderPath
        if (folderPath == null) {
            return null
        }

        // 开始压缩为 ZIP 文件

        // 定义ZIP文件路径
        val destPath = ErrorLogger.getDestFile(2).absolutePath
        if (ZipHelper.zipFolder(folderPath, destPath)) {
            req.file = File(destPath)
            // logCleanup runs after every upload call that returns, whatever the resource key, and
            // also passes the result through unchanged.
            viewModel.repository.uploadDiyWallpaper(req).also {
                // ZIP文件上传后，进行清理操作
                ErrorLogger.logCleanup()
            }
        } else {
            null
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        null
    }
}
