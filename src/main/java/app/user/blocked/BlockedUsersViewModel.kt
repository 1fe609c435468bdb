package app.user.blocked

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import session.UserSession
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.source.WallpapersRepository

class BlockedUsersViewModel(
    private val repository: WallpapersRepository,
    application: Application,
) : AndroidViewModel(application) {

    private var offset = 0
    private val _loading = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = _loading
    private val _loadingMore = MutableLiveData<Boolean>()
    private val _empty = MutableLiveData<Boolean>()
    val emptyData: LiveData<Boolean> = _empty
    private val _items = MutableLiveData<List<FeedItem>>()
    val itemsData: LiveData<List<FeedItem>> = _items
    val itemList = ArrayList<FeedItem>()
    private val _message = MutableLiveData<Pair<String, Boolean>>()
    val messageData: LiveData<Pair<String, Boolean>> = _message
    var query = MutableLiveData("")

    /**
     * Returns an empty list without touching offset when no user is logged in. Otherwise it
     * fetches a page of 30 from offset and stores the offset the repository returns for the next
     * call.
     */
    private suspend fun loadBlockedUsers(): List<FeedItem> {
        if (!UserSession.isLoggedIn()) return emptyList()
        val result = repository.blockedUsers(offset, 30)
        offset = result.offset
        return result.list
    }
}
