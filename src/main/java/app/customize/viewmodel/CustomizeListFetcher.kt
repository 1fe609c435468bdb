/*
 * Builds the list of gravity choices from the view model's fetched gravities. If the current
 * wallpaper is a GravityWallpaper, it goes first as the user's entry. That entry keeps its saved
 * unlock state only when the saved record's keys contain the current wallpaper key. The list is
 * posted only when it has more than one entry.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState
import kotlinx.coroutines.CoroutineScope

class CustomizeListFetcher(private val viewModel: CustomizeViewModel) {

    suspend fun run(scope: CoroutineScope) {
        val gravities = viewModel.fetchGravities(scope)
        val list = mutableListOf<CustomizeGravity>()
        // The current gravity wallpaper, if any, goes first with its saved unlock state
        val userGravity = viewModel.wallpaperLiveData.value.let {
            if (it is GravityWallpaper) {
                val images = it.gravityImage.elements
                val url = images.getOrNull(0)?.url ?: ""
                val unlock = viewModel.customizeUnlock.list.firstOrNull { item -> item.url == url }
                CustomizeGravity(
                    it.title, url, Lock(1, 0, 0, 0, null),
                    images, unlock.takeIf { item -> item?.keys?.contains(viewModel.wallpaperKey) == true }?.state ?: emptyDiyLockState(),
                    select = false, isUser = true
                )
            } else null
        }

        if (userGravity != null) {
            list.add(userGravity)
        } else {
            // With no user entry, the first fetched gravity starts selected, and an empty fetch
            // leaves nothing selected.
            gravities.getOrNull(0)?.select = true
        }
        list.addAll(gravities)

        if (list.size > 1) {
            viewModel.customizeGravitiesData.setValue(list)
        }
    }
}
