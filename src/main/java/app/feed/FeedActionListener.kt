package app.feed

/**
 * Taps on the feed's action row; [onAction] gets 1 coins center, 2 lucky spin, 3 the categories
 * tab, 4 subscription.
 */
interface FeedActionListener {
    fun onAction(which: Int)
}
