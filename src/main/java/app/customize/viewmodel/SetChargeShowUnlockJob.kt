/*
 * Unlocks the selected charge item for the current wallpaper. It adds the item's key to the
 * in-memory unlock state, republishes the list synced against that state, then persists the state
 * through the repository.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.data.model.charge.add
import com.tallatro.wallpaper.data.model.charge.sync

class SetChargeShowUnlockJob(private val viewModel: CustomizeViewModel) {
    suspend operator fun invoke() {
        val list = viewModel.chargeItemsData.value ?: return
        val item = list.firstOrNull { it.selected } ?: return
        viewModel.chargeUnlock = viewModel.chargeUnlock.add(item.key, viewModel.wallpaperKey)
        viewModel.chargeItemsData.value = list.sync(viewModel.chargeUnlock, viewModel.wallpaperKey)
        viewModel.wallpapersRepository.setChargeUnlock(viewModel.chargeUnlock)
    }
}
