/*
 * Shows the blocked-user list, keeps it in step with BlockedUsersViewModel and handles unblocking.
 * initData wires four LiveData observers and the adapter's tap listener, and initViews sets up the
 * RecyclerView with spacing and a scroll-end pager. onStart reloads the first page on every start.
 * State lives in the view model: loading, loadingMore, offset, itemList and items drive the loads.
 * message carries each unblock's key and outcome back to handleMessage, which either removes the
 * row or clears the spinner.
 */
package app.user.blocked

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ads.source
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.anim.EdgeSpacingDecoration
import app.anim.ScrollEndListener
import app.databinding.BlockedWallpapersBinding
import app.ui.BaseBindingFragment
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.BlockedAuthor
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler
import wallpaper.support.AndroidHelpers
import wallpaper.util.createFragmentFactory
import wallpaper.util.showToast

/**
 * 本类描述 :被屏蔽用户列表
 */
class BlockedUserFragment : BaseBindingFragment<ViewBinding>() {

    companion object {

    }

    /**
     * Loads and unblock calls run in this view model's scope, not the fragment's.
     */
    val viewModel: BlockedUsersViewModel by viewModels { createFragmentFactory() }
    val adapter = BlockedUserAdapter()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return BlockedWallpapersBinding.inflate(inflater, parent, false)
    }

    override fun initData() {
        viewModel.loadingData.observe(viewLifecycleOwner) { this.handleLoadingData(it) }
        viewModel.emptyData.observe(viewLifecycleOwner) { this.handleEmptyData(it) }
        viewModel.itemsData.observe(viewLifecycleOwner) { this.handleItemsData(it) }
        viewModel.messageData.observe(viewLifecycleOwner) { this.handleMessage(it) }
        adapter.onUnblockListener = { item, block -> handleOnUnblock(item, block) }
    }

    override fun initViews() {
        source(arguments)
        val blocked = binding as BlockedWallpapersBinding
        blocked.recyclerView.apply {
            // Example: with a space of 8px the first row gets 16 above and 8 below, the last row 8
            // above and 16 below, and the others 8 on each side.
            val space = resources.getDimensionPixelSize(R.dimen.follow_item_space_size)
            val doubleSpace = space * 2
            addItemDecoration(
                EdgeSpacingDecoration(
                    firstRect = Rect(0, doubleSpace, 0, space),
                    lastRect = Rect(0, space, 0, doubleSpace),
                    defaultRect = Rect(0, space, 0, space)
                )
            )
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            adapter = this@BlockedUserFragment.adapter
            setHasFixedSize(true)
            addOnScrollListener(loadMoreListener())
        }
        Analytics.logEvent("block_list", "show", null)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so returning to the screen refetches from offset 0 and replaces any
        // pages loaded before.
        viewModel.viewModelScope.launch(CoroutineErrorHandler) {
            viewModel.offset = 0
            viewModel.loading.value = true
            val data = viewModel.loadBlackedList()
            // An empty result leaves items untouched, so the adapter keeps its old rows while
            // handleEmptyData hides the list.
            if (data.isEmpty()) {
                viewModel.empty.value = true
            } else {
                viewModel.itemList.clear()
                viewModel.itemList.addAll(data)
                viewModel.empty.value = false
                viewModel.items.value = data
            }
            viewModel.loading.value = false
        }
    }

    private fun handleLoadingData(data: Boolean) {
        (binding as BlockedWallpapersBinding).feedLoading.isVisible = data
    }

    private fun handleEmptyData(data: Boolean) {
        val blocked = binding as BlockedWallpapersBinding
        blocked.llEmptyContainer.isVisible = data
        blocked.recyclerView.isVisible = !data
    }

    private fun handleItemsData(data: List<FeedItem>?) {
        // Null emissions are ignored; otherwise the adapter's rows are replaced in full.
        data ?: return
        adapter.items.clear()
        adapter.items.addAll(data)
        adapter.notifyDataSetChanged()
    }

    private fun handleMessage(data: Pair<String, Boolean>?) {
        // A true second means the unblock succeeded. The row is removed from the adapter and from
        // items, and setting items calls handleItemsData again with the filtered list. A false
        // result only clears the spinners and leaves the row in place.
        if (data?.second == true) {
            adapter.items.removeAll { it is BlockedAuthor && it.key == data.first }
            adapter.notifyDataSetChanged()
            viewModel.items.value = viewModel.items.value?.filterNot { it is BlockedAuthor && it.key == data.first }
            // A lone FeedLoadingMore footer does not count as content.
            if (adapter.items.none { it is BlockedAuthor }) {
                viewModel.empty.value = true
            }
        } else if (data != null) {
            adapter.clearLoadingStates()
        }
    }

    private fun handleOnUnblock(item: BlockedAuthor?, block: Boolean) {
        // A null author clears all spinners and shows the network error toast.
        if (item == null) {
            adapter.clearLoadingStates()
            showToast(R.string.network_error)
            return
        }
        if (block) {
            // Only one spinner shows at a time. If another author is already loading, the flags
            // stay as they are, but the request below is still launched.
            val anyLoading = adapter.items.any { it is BlockedAuthor && it.loading }
            if (anyLoading.not()) {
                adapter.items.forEach { if (it is BlockedAuthor) { it.loading = (it.key == item.key) } }
                adapter.notifyDataSetChanged()
            }
            viewModel.viewModelScope.launch {
                val key = item.key
                // Each early return posts key to false, so handleMessage clears the spinner.
                if (AndroidHelpers.isNetworkAvailable(viewModel).not()) {
                    viewModel.message.value = key to false
                    return@launch
                }
                // When query already equals this key, the call is skipped and reported as failed.
                if (viewModel.query.value == key) {
                    viewModel.message.value = key to false
                    return@launch
                }
                val result = viewModel.repository.unblockUser(key)
                viewModel.message.value = key to result
                viewModel.query.value = ""
            }
        }
    }

    /**
     * Runs when the list reaches its end. Nothing happens while the first page or another page is
     * loading, or once offset is -1.
     */
    private fun loadMoreListener() = ScrollEndListener {
        viewModel.viewModelScope.launch(CoroutineErrorHandler) {
            if (viewModel.loading.value == true || viewModel.loadingMore.value == true) {
                return@launch
            }
            if (viewModel.offset == -1) {
                return@launch
            }
            viewModel.loadingMore.value = true
            val loading = mutableListOf<FeedItem>()
            // The footer is added only when rows are already shown: [a, b] becomes [a, b,
            // FeedLoadingMore] while the next page loads.
            viewModel.items.value?.let {
                if (it.isNotEmpty()) {
                    loading.addAll(it)
                    loading.add(FeedLoadingMore)
                    viewModel.items.value = loading
                }
            }
            val data = viewModel.loadBlackedList()
            val current = viewModel.items.value
            if (!current.isNullOrEmpty()) {
                // Subtracting FeedLoadingMore drops the footer before the new page is added, so
                // [a, b, footer] plus [c] becomes [a, b, c]. itemList is set to match.
                val all = (current - FeedLoadingMore).toMutableList()
                all.addAll(data)
                viewModel.itemList.clear()
                viewModel.itemList.addAll(all)
                viewModel.items.value = all
            } else {
                viewModel.items.value = data
            }
            viewModel.loadingMore.value = false
        }
    }

}
