/*
 * Watches RecyclerView scrolling and, near the end of the list, posts onScrolledToEnd to the
 * view's message queue.
 */
package app.anim

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 的 onScrolled 监听；判断是否滚动到底部（lastVisible + childCount >= itemCount），到了则 post { onScrolledToEnd.invoke() }。
 */
internal class ScrollEndListener(private val onScrolledToEnd: () -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so both branches give the same API; any
        // other layout manager makes the listener do nothing.
        val linearLayoutManager = when (layoutManager) {
            is GridLayoutManager -> layoutManager
            is LinearLayoutManager -> layoutManager
            else -> return
        }
        val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
        val visibleCount = linearLayoutManager.childCount
        val total = linearLayoutManager.itemCount
        // With lastVisible 17, 3 children and 20 items, 17 + 3 >= 20 fires. It fires again on
        // every later scroll event while this holds.
        if (lastVisible + visibleCount >= total) {
            recyclerView.post { onScrolledToEnd.invoke() }
        }
    }
}
