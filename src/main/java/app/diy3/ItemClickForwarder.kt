/*
 * Forwards a url to the group adapter's click handler at call time.
 */
package app.diy3

class ItemClickForwarder(
    private val adapter: StickerGroupAdapter
) : (String) -> Unit {
    override fun invoke(url: String) {
        adapter.onItemClick?.invoke(url)
    }
}
