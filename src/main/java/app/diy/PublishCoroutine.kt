/*
 * Uploads the view model's current wallpaper and then publishes it, setting the uploadDone and
 * loading flags around the work. Video, parallax and gravity wallpapers go to their zip-based
 * upload helpers; any other type goes through uploadStatic. A non-empty resource key from the
 * upload is passed to diyPublish, and markPublished records it only when publishing succeeds. Once
 * an upload has been attempted, each path sets uploadDone back to false.
 */
package app.diy

import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.support.AndroidHelpers
import wallpaper.util.ErrorLogger

suspend fun publishCoroutine(viewModel: DiyUploadViewModel, name: String, selectedTags: Set<String>) {
    // 开启上传动画
    viewModel.uploadDone.setValue(true)
    val wallpaper = viewModel.wallpaper ?: return
    // 上传结果
    var uploadResult: DiyUploadResult? = null
    var resourceKey = ""
    try {
        val req = DiyReqUpload()
        req.type = wallpaper.type
        req.name = name
        // With no selected item the category is sent as an empty string.
        val category = viewModel.getSelectedItem()?.text ?: ""
        req.category = category
        req.tags = AndroidHelpers.joinWithSeparator(selectedTags, ",")
        when (wallpaper) {
            is DiyVideoWallpaper -> {
                // The zip helpers run on the IO dispatcher, while uploadStatic below runs in the
                // caller's context.
                uploadResult = withContext(Dispatchers.IO) {
                    uploadVideoCoroutine(wallpaper, req, viewModel)
                }
            }

            is DiyParallaxWallpaper -> {
                uploadResult = withContext(Dispatchers.IO) {
                    uploadParallaxCoroutine(wallpaper, req, viewModel)
                }
            }

            is DiyGravityWallpaper -> {
                uploadResult = withContext(Dispatchers.IO) {
                    uploadGravityCoroutine(wallpaper, req, viewModel)
                }
            }

            else -> {

                // 执行壁纸上传
                uploadResult = viewModel.uploadStatic(wallpaper, req)
            }
        }

        // A null result and a result with no key both end up as an empty key, which the check
        // below treats as a failed upload.
        resourceKey = uploadResult?.resourceKey ?: ""
        if (uploadResult == null || resourceKey.isEmpty()) {
            // 关闭上传动画
            viewModel.uploadDone.setValue(false)
            viewModel.loading.setValue(false)
            return
        }
        // 当资源上传成功后，进行资源发布
        val publish = viewModel.repository.diyPublish(resourceKey, true)
        if (publish) {
            viewModel.markPublished(resourceKey)
        }
        // 关闭上传动画
        viewModel.uploadDone.setValue(false)
        // loading ends as the publish outcome, true only when diyPublish succeeded.
        viewModel.loading.setValue(publish)

    } catch (e: Throwable) {
        // Any throwable that reaches here, from building the request, uploading or publishing, is
        // logged and both flags are reset to false.
        ErrorLogger.logError(e)
        // 关闭上传动画
        viewModel.uploadDone.setValue(false)
        viewModel.loading.setValue(false)
    }
}
