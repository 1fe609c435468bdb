/*
 * Marks the current wallpaper as unlocked by moving its record to the front of the in-memory list.
 * It then persists that record through SaveLiveUnlockItemJob on the IO dispatcher.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.data.model.common.ItemUnlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetLiveWallpaperUnlockJob(private val viewModel: CustomizeViewModel) {
    suspend operator fun invoke() {
        // An empty key skips both the in-memory update and the stored one.
        if (viewModel.wallpaperKey.isEmpty()) return
        viewModel.itemUnlocks.list.removeAll { it.key == viewModel.wallpaperKey }
        val unlock = ItemUnlock(viewModel.wallpaperKey, 1)
        viewModel.itemUnlocks.list.add(0, unlock)
        withContext(Dispatchers.IO) { SaveLiveUnlockItemJob(viewModel, unlock).invoke() }
    }
}
