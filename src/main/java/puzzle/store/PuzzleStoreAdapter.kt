/*
 * Backs a two-page pager of store lists. Each bind sets up a StoreListView for its page's
 * storeType and forwards its clicks to onItemClickListener. It also records the view by storeType
 * so callers can reach it later. store and coins are read only at bind time, so changes show only
 * after a rebind.
 */
package puzzle.store

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.puzzle.PuzzleStore
import com.tallatro.wallpaper.data.model.puzzle.emptyPuzzleStore
import com.tallatro.wallpaper.ui.puzzle.store.StoreListView

/**
 * The store's two pages: page 0 lists the hints (storeType 1), page 1 the lives (storeType 2).
 */
class PuzzleStoreAdapter : RecyclerView.Adapter<PuzzleStoreAdapter.PageHolder>() {
    var store: PuzzleStore = emptyPuzzleStore()
    var coins = 0
    var onItemClickListener: ((storeType: Int, position: Int) -> Unit)? = null

    private val listViews = SparseArray<StoreListView>()

    override fun getItemCount(): Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = StoreListView(parent.context, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Position 1 maps to storeType 2; position 0, or any other position, maps to 1.
        val storeType = if (position == 1) 2 else 1
        holder.listView.run {
            this.storeType = storeType
            // The wrapper reads the adapter's listener at click time, so a listener set later
            // still takes effect without a rebind.
            onItemClickListener = { type, pos -> this@PuzzleStoreAdapter.onItemClickListener?.invoke(type, pos) }
            setCurrentUserCoin(coins)
            // A null life or hint list binds as an empty list.
            setStoreList((if (storeType == 2) store.life else store.hint) ?: emptyList())
        }
        // A rebind replaces the view stored for that storeType.
        listViews.put(storeType, holder.listView)
    }

    /** The list view of that store, once its page was bound. */
    fun getListView(storeType: Int): StoreListView? = listViews.get(storeType)

    class PageHolder(val listView: StoreListView) : RecyclerView.ViewHolder(listView)
}
