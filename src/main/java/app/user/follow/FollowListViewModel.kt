/*
 * Keeps the signed-in user's paged followers or following list, and the results of follow and
 * unfollow requests, in LiveData for a screen. refresh picks a loader by currentTab, resets offset
 * to 0 and replaces the list. The loadMore methods append the next page of 30, starting from the
 * offset the repository last returned. All work runs in viewModelScope coroutines on the main
 * thread, which is why setValue is allowed there; these coroutines share offset, feedItems and the
 * pending key. follow and unFollow post a key/success pair that the screen can apply to a row
 * through updateRelation.
 */
package app.user.follow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.FollowItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import session.UserSession
import wallpaper.support.AndroidHelpers
import wallpaper.support.CoroutineErrorHandler

class FollowListViewModel(
    private val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {
    /**
     * True while refresh runs; the loadMore methods return at once while this or _loadingMore is
     * true.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loadingView = _loading
    private val _loadingMore = MutableLiveData<Boolean>()
    private val _emptyState = MutableLiveData<Boolean>()
    val emptyView = _emptyState
    private val _feedItems = MutableLiveData<List<FeedItem>>()
    val feedItemsView = _feedItems
    /**
     * A private copy of the rows, replaced by refresh and each loadMore; updateRelation edits the
     * LiveData value instead of this list.
     */
    private val feedItems = mutableListOf<FeedItem>()
    /**
     * The paging cursor: 0 before the first page, then the value the repository returns, with -1
     * marking the end.
     */
    private var offset = 0
    /**
     * Any value other than "Followers" makes refresh load the following list.
     */
    var currentTab = "Followers"

    /**
     * The key of the follow request now in flight, set before the repository call and cleared
     * after it, so a second tap on the same key is reported as failed instead of being sent again.
     */
    private val _pendingFollowKey = MutableLiveData<String>("")
    private val _followResult = MutableLiveData<Pair<String, Boolean>>()
    val followResultView = _followResult
    private val _unFollowResult = MutableLiveData<Pair<String, Boolean>>()
    val unFollowResultView = _unFollowResult

    /**
     * Without a logged-in user this returns an empty list and makes no call, so refresh shows the
     * empty state.
     */
    private suspend fun loadFollowerList(): List<FollowItem> {
        if (!UserSession.isLoggedIn()) return emptyList()

        val result = repository.getFollowers(
            offset, 30
        )

        offset = result.offset
        return result.list ?: emptyList()
    }

    private suspend fun loadFollowingList(): List<FollowItem> {
        if (!UserSession.isLoggedIn()) return emptyList()

        val result = repository.getFollowingList(
            offset, 30
        )
        offset = result.offset
        // Every user in the following list is already followed
        return result.list?.apply {
            for (item in this) {
                // Relation 2 makes FollowToggleAction send an unfollow when such a row is tapped.
                item.relation = 2
            }
        } ?: emptyList()
    }

    /**
     * The result always arrives on followResultView as (keyTo, success); no network, or a pending
     * request for the same key, gives false without a repository call.
     */
    fun follow(keyTo: String) {
        viewModelScope.launch(CoroutineErrorHandler) {
            if (!AndroidHelpers.isNetworkAvailable(this@FollowListViewModel)) {
                _followResult.setValue(Pair(keyTo, false))
                return@launch
            }
            if (_pendingFollowKey.value == keyTo) {
                _followResult.setValue(Pair(keyTo, false))
                return@launch
            }
            _pendingFollowKey.setValue(keyTo)
            val result = repository.follow(keyTo)
            _followResult.setValue(Pair(keyTo, result))
            _pendingFollowKey.setValue("")
        }
    }

    /**
     * Reports results the same way as follow. A follow in flight for keyTo makes it fail at once.
     * It clears the pending key afterwards only if the key still names keyTo.
     */
    fun unFollow(keyTo: String) {
        viewModelScope.launch(CoroutineErrorHandler) {
            if (!AndroidHelpers.isNetworkAvailable(this@FollowListViewModel)) {
                _unFollowResult.setValue(Pair(keyTo, false))
                return@launch
            }
            if (_pendingFollowKey.value == keyTo) {
                _unFollowResult.setValue(Pair(keyTo, false))
                return@launch
            }
            val result = repository.unFollow(keyTo)
            _unFollowResult.setValue(Pair(keyTo, result))
            if (_pendingFollowKey.value == keyTo) _pendingFollowKey.setValue("")
        }
    }

    /**
     * The offset is reset inside the coroutine, so the loader sends 0. An empty page sets the
     * empty state and leaves the old rows in place; otherwise both copies of the list are replaced
     * by the new page.
     */
    fun refresh() {
        if (currentTab == "Followers") {
            viewModelScope.launch(CoroutineErrorHandler) {
                offset = 0
                _loading.setValue(true)
                val items = loadFollowerList()
                if (items.isEmpty()) {
                    _emptyState.setValue(true)
                } else {
                    _emptyState.setValue(false)
                    feedItems.clear()
                    feedItems.addAll(items)
                    _feedItems.setValue(items)
                }
                _loading.setValue(false)
            }
        } else {
            viewModelScope.launch(CoroutineErrorHandler) {
                offset = 0
                _loading.setValue(true)
                val items = loadFollowingList()
                if (items.isEmpty()) {
                    _emptyState.setValue(true)
                } else {
                    _emptyState.setValue(false)
                    feedItems.clear()
                    feedItems.addAll(items)
                    _feedItems.setValue(items)
                }
                _loading.setValue(false)
            }
        }
    }

    /**
     * Changes matching FollowItem rows of the current value in place, then posts the same list
     * again; setValue notifies observers even for the same reference. Does nothing if no list has
     * been posted.
     */
    fun updateRelation(key: String, relation: Int) {
        val data = _feedItems.value ?: return
        for (i in data.indices) {
            val item = data[i]
            if (item is FollowItem && item.key == key) {
                item.relation = relation
            }
        }
        _feedItems.setValue(data)
    }

    fun loadMoreFollowers() {
        viewModelScope.launch(CoroutineErrorHandler) {
            // Skips the call while a refresh or another page load is running.
            if (_loading.value == true || _loadingMore.value == true) return@launch
            // An offset of -1 means there are no more pages
            if (offset == -1) return@launch
            _loadingMore.setValue(true)
            // Adds the FeedLoadingMore marker so a loading row shows, but only if rows already
            // exist.
            _feedItems.value?.let { data ->
                if (data.isNotEmpty()) {
                    _feedItems.setValue(data + FeedLoadingMore)
                }
            }
            val result = loadFollowerList()
            // The value is read again after the suspending load, since updateRelation may have
            // posted in between. For example, 30 rows become 31 with the marker, then the marker
            // is removed and the next 30 appended, giving 60. An empty or unset list is replaced
            // by the new page.
            _feedItems.value?.let { data ->
                if (data.isNotEmpty()) {
                    val updatedData = (data - FeedLoadingMore).toMutableList()
                    updatedData.addAll(result)
                    feedItems.clear()
                    feedItems.addAll(updatedData)
                    _feedItems.setValue(updatedData)
                } else {
                    _feedItems.setValue(result)
                }
            } ?: run {
                _feedItems.setValue(result)
            }
            _loadingMore.setValue(false)
        }
    }

    /**
     * Follows the same steps as loadMoreFollowers, but pages through the following list, whose
     * rows come with relation 2.
     */
    fun loadMoreFollowing() {
        viewModelScope.launch(CoroutineErrorHandler) {
            if (_loading.value == true || _loadingMore.value == true) return@launch
            // An offset of -1 means there are no more pages
            if (offset == -1) return@launch
            _loadingMore.setValue(true)
            _feedItems.value?.let { data ->
                if (data.isNotEmpty()) {
                    _feedItems.setValue(data + FeedLoadingMore)
                }
            }
            val result = loadFollowingList()
            _feedItems.value?.let { data ->
                if (data.isNotEmpty()) {
                    val updatedData = (data - FeedLoadingMore).toMutableList()
                    updatedData.addAll(result)
                    feedItems.clear()
                    feedItems.addAll(updatedData)
                    _feedItems.setValue(updatedData)
                } else {
                    _feedItems.setValue(result)
                }
            } ?: run {
                _feedItems.setValue(result)
            }
            _loadingMore.setValue(false)
        }
    }

}
