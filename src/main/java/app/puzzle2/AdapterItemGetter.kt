/*
 * Function object that returns the adapter's feed item at a position; the puzzle fragment passes
 * it to Analytics.trackAdapterItems.
 */
package app.puzzle2

import com.tallatro.wallpaper.data.model.FeedItem

class AdapterItemGetter(private val fragment: PuzzleFragment) : (Int) -> FeedItem {
    override fun invoke(p1: Int): FeedItem {
        return fragment.adapter.getFeedItem(p1)
    }
}
