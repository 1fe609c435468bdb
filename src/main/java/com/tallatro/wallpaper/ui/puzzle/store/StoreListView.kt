/*
 * Shows a vertical list of store items and forwards row clicks to the owner, tagged with the
 * current store type. The list is held twice: setStoreList fills `items`, then copies it into the
 * adapter's own list. It also copies `storeType` into the adapter at that moment, so `storeType`
 * should be set before setStoreList is called. setCurrentUserCoin pushes a coin count into the
 * adapter and rebinds every row.
 */
package com.tallatro.wallpaper.ui.puzzle.store

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.anim.EdgeSpacingDecoration
import puzzleadapter.StoreAdapter

class StoreListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Two copies of this value are used: click callbacks read it live, while the adapter only gets
     * the value as of the last setStoreList call.
     */
    var storeType = 1

    val adapter = StoreAdapter()

    val items = mutableListOf<StoreItem>()

    var onItemClickListener: ((storeType: Int, position: Int) -> Unit)? = null

    init {
        // The inner RecyclerView is built with the same attrs that were passed to this wrapper.
        val recyclerView = RecyclerView(context, attrs)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = adapter

        val top = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_top_bottom)
        val bottom = top
        val start = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_start_end)
        val end = start
        val space = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_normal)

        // Each Rect holds left, top, right and bottom spacing. The first row gets the edge spacing
        // on top and the normal gap below, the last row gets the normal gap above and the edge
        // spacing below, and every other row gets the normal gap on both sides.
        val firstItem = Rect(start, top, end, space)
        val lastItem = Rect(start, space, end, bottom)
        val normalItem = Rect(start, space, end, space)
        recyclerView.addItemDecoration(EdgeSpacingDecoration(firstItem, lastItem, normalItem))

        // Add recyclerview to root.
        addView(recyclerView)

        // The lambda reads storeType when the click happens, so changing storeType changes the
        // type reported for later clicks even without a new list.
        adapter.onItemClick = {
            onItemClickListener?.invoke(storeType, it)
        }
    }

    fun setCurrentUserCoin(coinNum: Int) {
        adapter.userCoin = coinNum
        // Every row is rebound because each row may depend on the coin count.
        adapter.notifyDataSetChanged()
    }

    fun setStoreList(storeList: List<StoreItem>) {
        items.clear()
        items.addAll(storeList)
        adapter.storeType = storeType
        adapter.list.clear()
        adapter.list.addAll(items)
        adapter.notifyDataSetChanged()
    }

}
