/*
 * Builds the charge item list in two passes. It first publishes the built-in item, synced against
 * the stored unlock state and the current wallpaper key. It then publishes the online items,
 * appending the built-in item only when no online item has the fixed key.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.data.model.charge.ChargeItem
import com.tallatro.wallpaper.data.model.charge.sync

class InitChargeStateJob(private val viewModel: CustomizeViewModel) {
    suspend operator fun invoke() {
        viewModel.chargeUnlock = viewModel.wallpapersRepository.getChargeUnlock()
        val internalChargeItems = listOf(ChargeItem.INTERNAL)
        val showItems = internalChargeItems.sync(viewModel.chargeUnlock, viewModel.wallpaperKey)
        viewModel.chargeItemsData.value = showItems
        val serverItems = viewModel.getOnlineChargeItems(viewModel.chargeUnlock)
        val hasServerConfig = serverItems.any { it.key == "0e3caaddbe714bf0a381e59da6b5b0c0" }
        // Sorting on the negated unlocked flag puts unlocked items first, and the stable sort
        // keeps the order within each group.
        viewModel.chargeItemsData.value = (if (hasServerConfig) serverItems else serverItems + showItems)
            .sortedWith { o1: ChargeItem, o2: ChargeItem -> (!o1.unlocked).compareTo(!o2.unlocked) }
    }
}
