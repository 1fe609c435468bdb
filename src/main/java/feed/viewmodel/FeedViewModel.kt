/*
 * Keeps the feed screen's state in writable LiveData fields, each also exposed as read-only
 * LiveData, and starts loading by passing viewModelScope and a FeedLoadTask built on this view
 * model to AdUtils.launchJob.
 */
package feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdUtils
import app.viewmodel.ConsumableEvent
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.FeedItem
import wallpaper.util.ErrorLogger

class FeedViewModel : ViewModel() {

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError

    val mutableFeed = MutableLiveData<Pair<List<FeedItem>, Boolean>>()
    val feed: LiveData<Pair<List<FeedItem>, Boolean>> = mutableFeed

    val mutableResult = MutableLiveData<ConsumableEvent<Unit>>()
    val result: LiveData<ConsumableEvent<Unit>> = mutableResult

    fun loadFeed() {
        try {
            AdUtils.launchJob(this.viewModelScope, block = FeedLoadTask(this))
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            mutableLoading.setValue(false)
            mutableError.setValue(true)
        }
    }
}
