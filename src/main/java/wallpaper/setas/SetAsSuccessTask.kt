/*
 * After a successful set, marks the wallpaper's state as set at the current time, then unlocks it
 * and saves it to history concurrently, waiting for both to finish. A null wallpaper is skipped.
 */
package wallpaper.setas

import com.tallatro.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 壁纸设置成功后的任务
 */
class SetAsSuccessTask(private val wallpaper: Wallpaper?, private val viewModel: WallpaperSetAsViewModel) {
    suspend fun run(scope: CoroutineScope) {
        wallpaper?.also {
            // 更新壁纸设置状态
            it.state.set = 1
            it.state.updateTime = System.currentTimeMillis()
            // If either call fails, awaitAll throws.
            awaitAll(
                scope.async { viewModel.unlockWallpaper(it) },
                // 保存设置历史
                scope.async { viewModel.repository.saveWallpaperHistory(it.toItemWallpaper()) })
        }
    }
}
