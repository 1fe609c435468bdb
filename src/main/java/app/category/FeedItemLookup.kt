/*
 * Maps an adapter position to the activity's feed item there, or null.
 */
package app.category

import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity

class FeedItemLookup(private val activity: CategoryContentActivity) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = activity.feedAdapter.getFeedItem(position)
}
