package feed.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.diy.resource.DiyResources
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.me.MeChildAdded
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import com.tallatro.wallpaper.data.model.me.MyWallpaperInfo
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import session.UserSession

/**
 * The Me tab's rows: the user header, then the Saved (history), DIY, Liked and Published groups,
 * each with its first wallpapers and, last, its add tile.
 */
class MeViewModel(
    private val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    private val mutableListData = MutableLiveData<List<Multiple>>()
    val listData: LiveData<List<Multiple>> = mutableListData

    private val mutableLoadState = MutableLiveData<Boolean>()

    /** True while the groups load (the pull-to-refresh indicator shows). */
    val loadState: LiveData<Boolean> = mutableLoadState

    init {
        refresh()
    }

    fun refresh() {
        // A refresh already running gives the newest data too, so another is not started.
        if (mutableLoadState.value == true) return
        mutableLoadState.value = true
        viewModelScope.launch {
            val saved = async { runCatching { repository.getWallpapersHistory().wallpapers.toList() }.getOrDefault(emptyList()) }
            val liked = async {
                runCatching {
                    if (UserSession.isLoggedIn()) repository.getLikedWallpapers(0, GROUP_SIZE)
                    else repository.getLocalLikedWallpapers().wallpapers.toList()
                }.getOrDefault(emptyList())
            }
            // Published (1) and pending (2) DIY wallpapers are shown under Published, the rest under DIY.
            val diy = DiyResources.queryAll { it.publishState != 1 && it.publishState != 2 }
            val published = DiyResources.queryAll { it.publishState == 1 || it.publishState == 2 }
            val app = getApplication<Application>()
            mutableListData.value = listOf(
                MyWallpaperInfo(),
                group(app, "Saved", R.string.my_wallpaper_saved, saved.await()),
                group(app, "Diy", R.string.my_wallpaper_diy, diy),
                group(app, "Liked", R.string.my_wallpaper_liked, liked.await()),
                group(app, "Publish", R.string.my_wallpaper_published, published)
            )
            mutableLoadState.value = false
        }
    }

    private fun group(app: Application, type: String, nameRes: Int, items: List<FeedItem>) =
        MeWallpaperGroup(type, app.getString(nameRes), items.take(GROUP_SIZE) + MeChildAdded(type))

    companion object {
        /** How many wallpapers a group row shows before its add tile. */
        const val GROUP_SIZE = 10
    }
}
