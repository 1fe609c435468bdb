package com.tallatro.wallpaper.data.model.api.feed

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.api.ApiItem
import com.tallatro.wallpaper.data.model.api.ApiSection
import com.tallatro.wallpaper.data.model.api.toItemWallpaper
import com.tallatro.wallpaper.data.model.api.toSectionItem
import com.tallatro.wallpaper.data.model.category.CategoryPage
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.SectionItem

/**
 * One page of a feed. [offset] is where the next page starts; null when there is none.
 */
@Keep
data class ApiFeedWallpaper(
    val offset: Int? = null,
    val sections: List<ApiSection>? = null,
) {
    /**
     * Reads this page as the category list: each section a group, each item a category.
     */
    fun toCategoryPage(): CategoryPage = CategoryPage(sections)

    companion object {
        @JvmField
        val EMPTY = ApiFeedWallpaper(null, null)
    }
}

private val LIST_SECTION = SectionItem("", "", 2)

/**
 * The rows of a plain list answer (liked, unlocked, blocked, published wallpapers).
 */
fun List<ApiItem>?.toItemWallpapers(): List<ItemWallpaper> =
    this?.filter { it.key.isNotEmpty() }?.map { it.toItemWallpaper(LIST_SECTION) } ?: emptyList()
