/*
 * Makes the tapped text the selection by comparing each item's text with it, then refreshes all
 * rows; items with equal text all become selected.
 */
package app.wallpaper.detail

class ReportItemSelectListener(private val adapter: ReportItemAdapter) : (String) -> Unit {
    override fun invoke(content: String) {
        adapter.items.forEach {
            it.isSelected = it.text == content
        }
        adapter.notifyDataSetChanged()
    }
}
