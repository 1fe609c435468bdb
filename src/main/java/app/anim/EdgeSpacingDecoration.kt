/*
 * Gives the first, last and middle RecyclerView items different spacing by copying one of three
 * fixed rects into outRect for each child.
 */
package app.anim

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * getItemOffsets：先 outRect.set(0,0,0,0)；itemPosition == -1 return；
 * 取 position==0 / position==itemCount-1 / 其它 → outRect.set(firstRect)/(lastRect)/(defaultRect)。
 */
class EdgeSpacingDecoration(
    private val firstRect: Rect,
    private val lastRect: Rect,
    private val defaultRect: Rect,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition

        // Cleared first so that a child without an adapter position gets zero offsets rather than
        // stale values.
        outRect.set(0, 0, 0, 0)

        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == -1) return

        val itemCount = state.itemCount

        // The first match wins. With itemCount 5, position 0 takes firstRect, 4 takes lastRect and
        // 1 to 3 take defaultRect; a single item gets firstRect.
        when (itemPosition) {
            0 -> outRect.set(firstRect)
            itemCount - 1 -> outRect.set(lastRect)
            else -> outRect.set(defaultRect)
        }
    }
}
