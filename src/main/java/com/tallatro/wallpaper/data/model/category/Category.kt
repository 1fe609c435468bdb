package com.tallatro.wallpaper.data.model.category

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.api.ApiItem
import com.tallatro.wallpaper.data.model.api.ApiSection
import kotlinx.parcelize.Parcelize

/**
 * A category of wallpapers; [originAuthor] is the page it was listed on.
 */
@Keep
@Parcelize
data class Category(
    val key: String,
    val title: String,
    val thumbUrl: String?,
    val originAuthor: String,
) : Parcelable

/**
 * One card of the category screen: a section and its categories.
 */
data class CategoryGroup(
    val section: ApiSection,
    val categories: List<Category>,
)

/**
 * The category screen: sections whose items are categories.
 */
@Keep
data class CategoryPage(val sections: List<ApiSection>?) {

    /**
     * Builds a page of one section from categories added one by one; [vertical] lays them out
     * as a vertical grid of two, else as a horizontal row of squares.
     */
    class Builder(private val vertical: Boolean) {
        private val items = ArrayList<ApiItem>()

        fun addCategory(context: Context, category: Category): Builder {
            items.add(ApiItem(key = category.key, title = category.title, thumbUrl = category.thumbUrl,
                originAuthor = category.originAuthor))
            return this
        }

        fun build(context: Context): CategoryPage =
            CategoryPage(listOf(ApiSection("category", "", if (vertical) 3 else 1, 2, ArrayList(items))))
    }
}

fun List<ApiSection>.toCategoryGroups(): List<CategoryGroup> =
    filter { it.items.isNotEmpty() }.map { section ->
        CategoryGroup(section, section.items.map {
            Category(it.key, it.title ?: "", it.thumbUrl, it.originAuthor ?: "category")
        })
    }
