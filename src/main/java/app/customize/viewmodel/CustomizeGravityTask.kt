/*
 * Asks the wallpaper repository for the "gravity_items" list and turns each item that has gravity
 * images into a CustomizeGravity with an empty DIY unlock state. A null or empty section list
 * gives an empty result.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.data.model.api.toLock
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState

class CustomizeGravityTask(private val viewModel: CustomizeViewModel) {

    suspend fun run(): List<CustomizeGravity> {
        val wallpaper = viewModel.wallpapersRepository.getOldWallpapers(
            "wallpaper", "gravity_items", 0, 30
        )
        return if (wallpaper.sections.isNullOrEmpty()) {
            emptyList()
        } else arrayListOf<CustomizeGravity>().apply {
            wallpaper.sections.forEach { section ->
                section.items.forEach { item ->
                    val images = item.content?.gravityImage?.elements
                    // Items with no gravity elements, or an empty list of them, are skipped rather
                    // than added with nothing to show.
                    if (images != null && images.isNotEmpty()) {
                        CustomizeGravity(
                            item.title ?: "",
                            item.thumbUrl ?: "",
                            item.lock.toLock(),
                            images,
                            emptyDiyLockState()
                        ).let(::add)
                    }
                }
            }
        }
    }
}
