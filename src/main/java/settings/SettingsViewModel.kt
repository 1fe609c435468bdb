/*
 * Builds the settings screen data: three LiveData lists of rows and a list of social pages, all
 * filled once by the init coroutine. The rows are created on the IO dispatcher and published in a
 * fixed order: first list, second, third, then the social pages from the repository. Each
 * SettingsItem carries a number, an icon and a label loaded from resources. SettingsAdapter binds
 * these rows, and the about row with the version ends the third list.
 */
package settings

import wallpaper.support.AndroidHelpers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import wallpaper.util.RepositoryHolder
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.my.SettingsAbout
import com.tallatro.wallpaper.data.model.my.SettingsItem
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.tallatro.wallpaper.ui.my.settings.model.SnsPage
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val _items1 = MutableLiveData<List<Multiple>>()

    val items1Live: LiveData<List<Multiple>> = _items1

    private val _items2 = MutableLiveData<List<Multiple>>()

    val items2Live: LiveData<List<Multiple>> = _items2

    private val _items3 = MutableLiveData<List<Multiple>>()

    val items3Live: LiveData<List<Multiple>> = _items3

    private val _snsPages = MutableLiveData<List<SnsPage>>()

    val snsPagesLive = _snsPages

    init {
        // viewModelScope runs on the main dispatcher, so each value is assigned on the main thread
        // after its withContext block returns. An exception in any step stops all later
        // assignments.
        viewModelScope.launch {
            _items1.value = withContext(Dispatchers.IO) {
                mutableListOf<Multiple>().apply {
                    add(SettingsItem(1, AndroidHelpers.loadDrawableFromResource(this@SettingsViewModel, R.drawable.ic_nav_rate), AndroidHelpers.loadStringFromResource(this@SettingsViewModel, R.string.rate_us)))
                    add(SettingsItem(3, AndroidHelpers.loadDrawableFromResource(this@SettingsViewModel, R.drawable.ic_icon_feedback), AndroidHelpers.loadStringFromResource(this@SettingsViewModel, R.string.settings_feed_back)))
                }
            }

            _items2.value = withContext(Dispatchers.IO) {
                mutableListOf<Multiple>().apply {
                    add(SettingsItem(6, AndroidHelpers.loadDrawableFromResource(this@SettingsViewModel, R.drawable.ic_blocked), AndroidHelpers.loadStringFromResource(this@SettingsViewModel, R.string.settings_blocked)))
                }
            }

            _items3.value = withContext(Dispatchers.IO) {
                loadItems3()
            }

            // The social pages load last, only after all three row lists have been published.
            _snsPages.value = loadSnsPages()
        }
    }

    private suspend fun loadSnsPages(): List<SnsPage> {
        val context = getApplication<Application>()
        // 复用已缓存的仓库实例，没有则创建并缓存
        var repository: DefaultWallpapersRepository? = RepositoryHolder.repository
        // Both data sources receive the application context, so the cached repository holds no
        // reference to this view model or to an activity.
        if (repository == null) {
            val applicationContext = context.applicationContext
            repository = DefaultWallpapersRepository(WallpapersLocalDataSource(applicationContext),
                    WallpapersRemoteDataSource(applicationContext))
            RepositoryHolder.repository = repository
        }
        // A missing pages list becomes an empty list, so observers still get a value and see no
        // pages instead of null.
        return repository.getSnsPages().pages ?: emptyList()
    }
    /** The third list: check update, privacy, terms, and the about row with the version. */
    private fun loadItems3(): List<Multiple> = mutableListOf<Multiple>().apply {
        add(SettingsItem(5, AndroidHelpers.loadDrawableFromResource(this@SettingsViewModel, R.drawable.ic_settings_update), AndroidHelpers.loadStringFromResource(this@SettingsViewModel, R.string.settings_check_update)))
        add(SettingsItem(7, AndroidHelpers.loadDrawableFromResource(this@SettingsViewModel, R.drawable.ic_settings_policy), AndroidHelpers.loadStringFromResource(this@SettingsViewModel, R.string.login_protocol_privacy)))
        add(SettingsItem(11, AndroidHelpers.loadDrawableFromResource(this@SettingsViewModel, R.drawable.ic_settings_policy), AndroidHelpers.loadStringFromResource(this@SettingsViewModel, R.string.service_policy)))
        val context = getApplication<Application>()
        // A failed package lookup and a null versionName both become an empty string, so the about
        // row still appears, with a blank version.
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        add(SettingsAbout(AndroidHelpers.loadDrawableFromResource(this@SettingsViewModel, R.drawable.splash_logo), AndroidHelpers.loadStringFromResource(this@SettingsViewModel, R.string.app_name), versionName))
    }
}
