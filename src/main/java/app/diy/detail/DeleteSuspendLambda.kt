/*
 * Deletes a DIY wallpaper in a coroutine: a remote delete when the publish status is 2, then local
 * files chosen by wallpaper type, with the combined outcome posted to deleteResult. The loading
 * and deleting flags stay raised for the whole run and are cleared on both success and failure.
 * The deleting flag also serves as the guard against overlapping runs.
 */
package app.diy.detail

import app.diy.resource.DiyResources
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyPhotoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.util.ErrorLogger

class DeleteSuspendLambda(
    private val viewModel: DiyDetailViewModel,
    private val status: Int,
    private val resourceKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ignore repeated requests while a delete is running
        if (viewModel.deleting.value == true) {
            return
        }
        viewModel.loading.value = true
        viewModel.deleting.value = true
        try {
            // Only status 2 calls the repository; for any other status the remote step counts as
            // succeeded.
            val remoteDeleted = if (status == 2) {
                viewModel.repository.diyDeletePublish(resourceKey)
            } else {
                true
            }
            // With no wallpaper on the view model, emptyDiyWallpaper(1) goes on to
            // DiyResources.delete and the type switch.
            val wallpaper = viewModel.diyWallpaper ?: emptyDiyWallpaper(1)
            // Files go only when the count is above zero. Video, gravity and parallax lose their
            // folder, and so does a photo; others lose imgUrl on IO.
            val localDeleted = if (DiyResources.delete(wallpaper) > 0) {
                when (wallpaper) {
                    is DiyVideoWallpaper -> viewModel.deleteDiyWallpaper(wallpaper.folderPath)
                    is DiyGravityWallpaper -> viewModel.deleteDiyWallpaper(wallpaper.folderPath)
                    is DiyParallaxWallpaper -> viewModel.deleteDiyWallpaper(wallpaper.folderPath)
                    is DiyPhotoWallpaper -> viewModel.deleteDiyWallpaper(wallpaper.folderPath)
                    else -> withContext(Dispatchers.IO, DeleteFileSuspendLambda(wallpaper.imgUrl))
                }
                true
            } else {
                false
            }
            viewModel.loading.value = false
            viewModel.deleting.value = false
            // Example: status 2 with a failed remote call but a positive local count still posts
            // true; status 0 posts true whatever the local step does, since remoteDeleted is
            // already true.
            viewModel.deleteResult.value = remoteDeleted || localDeleted
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            viewModel.loading.value = false
            viewModel.deleting.value = false
            viewModel.deleteResult.value = false
        }
    }
}
