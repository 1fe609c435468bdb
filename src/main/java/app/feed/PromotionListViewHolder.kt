/*
 * Hosts a horizontal, non-reversed list of promotion children, wiring one PromotionAdapter, a
 * LinearLayoutManager and an EdgeSpacingDecoration at construction. Callers fill the list through
 * the public adapter field.
 */
package app.feed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.EdgeSpacingDecoration
import app.databinding.PromotionBinding

class PromotionListViewHolder(context: Context, binding: PromotionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val adapter = PromotionAdapter()

    companion object {
    }

    init {
        val recyclerView = binding.recyclerView
        // The decoration receives the right-only, left-only and two-sided margin rects from
        // FeedDimensions, in that order.
        recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                FeedDimensions.getChildMargins().first,
                FeedDimensions.getChildMargins().second,
                FeedDimensions.getChildMargins().third
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView.adapter = adapter
    }
}
