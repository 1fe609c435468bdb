/*
 * Keeps paging state and LiveData slots for a list of blocked users; loadBlackedList fetches pages
 * of 30 from the repository.
 */
package app.user.blocked

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import session.UserSession
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.source.WallpapersRepository

class BlockedUsersViewModel(
    val repository: WallpapersRepository,
    application: Application,
) : AndroidViewModel(application) {

    var offset = 0
    val loading = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = loading
    val loadingMore = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val emptyData: LiveData<Boolean> = empty
    val items = MutableLiveData<List<FeedItem>>()
    val itemsData: LiveData<List<FeedItem>> = items
    val itemList = ArrayList<FeedItem>()
    val message = MutableLiveData<Pair<String, Boolean>>()
    val messageData: LiveData<Pair<String, Boolean>> = message
    var query = MutableLiveData("")

    /**
     * A logged-out session returns an empty list and leaves offset unchanged; otherwise offset is
     * replaced by the repository's returned offset, so repeated calls walk forward page by page.
     */
    suspend fun loadBlackedList(): List<FeedItem> {
        if (!UserSession.isLoggedIn()) return emptyList()
        val result = repository.blockedUsers(offset, 30)
        offset = result.offset
        return result.list
    }
}
