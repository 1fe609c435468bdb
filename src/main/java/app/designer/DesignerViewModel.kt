package app.designer

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch

/**
 * One designer's page: the profile, a paged list of the designer's wallpapers, and the follow,
 * block and report actions, all through the repository.
 */
class DesignerViewModel(val repository: WallpapersRepository, application: Application) : AndroidViewModel(application) {

    /** The designer shown; the activity sets it from its "keyTo" extra. */
    var userKey: String = ""

    val userInfo = MutableLiveData<UserInfo>()
    val feedItems = MutableLiveData<List<FeedItem>>()

    /** The first load, shown by the progress bar. */
    val isLoading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val loadingMore = MutableLiveData<Boolean>()

    /** A follow, unfollow or block request in flight. */
    val busy = MutableLiveData<Boolean>()
    val followed = MutableLiveData<Boolean>()

    val blockedState = MutableLiveData<ConsumableEvent<Boolean>>()
    val errorMessage = MutableLiveData<ConsumableEvent<Int>>()
    /** true once a report went through, false when it failed. */
    val toastMessage = MutableLiveData<ConsumableEvent<Boolean>>()

    /** The offset of the next page, -1 after the last one. */
    var nextPage = 0
    var blocked = false
    var followChanged = false
    var needsRefresh = false

    fun analyticsParams(): Bundle = bundleOf("designer" to userKey)

    fun unblockUser() {
        viewModelScope.launch {
            busy.value = true
            if (repository.unblockUser(userKey)) {
                blocked = false
                blockedState.value = ConsumableEvent(false)
            } else {
                errorMessage.value = ConsumableEvent(R.string.network_error)
            }
            busy.value = false
        }
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}

/** Loads the profile and the first page of the designer's wallpapers. */
internal suspend fun loadDesigner(viewModel: DesignerViewModel) {
    try {
        val info = viewModel.repository.getUserInfoByKey(viewModel.userKey)
        viewModel.userInfo.value = info
        viewModel.followed.value = info.relation == 2
        val page = viewModel.repository.getUserWallpapers(viewModel.userKey, 0, DesignerViewModel.PAGE_SIZE)
        viewModel.nextPage = page.offset
        viewModel.feedItems.value = page.list.toItemWallpapers()
    } catch (e: Exception) {
        viewModel.errorMessage.value = ConsumableEvent(R.string.network_error)
    } finally {
        viewModel.isLoading.value = false
    }
}

/** Reloads the profile and the list from the start, after a detail or profile screen changed them. */
internal suspend fun refreshDesigner(viewModel: DesignerViewModel) {
    viewModel.refreshing.value = true
    loadDesigner(viewModel)
    viewModel.refreshing.value = false
}

/** Appends the next page; the loading row the scroll listener added is dropped. */
internal suspend fun loadNextPage(viewModel: DesignerViewModel) {
    val offset = viewModel.nextPage
    try {
        val page = viewModel.repository.getUserWallpapers(viewModel.userKey, offset, DesignerViewModel.PAGE_SIZE)
        viewModel.nextPage = page.offset
        val current = viewModel.feedItems.value.orEmpty().filter { it != FeedLoadingMore }
        viewModel.feedItems.value = current + page.list.toItemWallpapers()
    } catch (e: Exception) {
        viewModel.feedItems.value = viewModel.feedItems.value.orEmpty().filter { it != FeedLoadingMore }
    } finally {
        viewModel.loadingMore.value = false
    }
}

/** Reports the designer; toastMessage tells the screen how it went. */
internal suspend fun reportDesigner(viewModel: DesignerViewModel) {
    val ret = try {
        viewModel.repository.reportUser(viewModel.userKey, 0, "")
    } catch (e: Exception) {
        false
    }
    viewModel.toastMessage.value = ConsumableEvent(ret)
}
