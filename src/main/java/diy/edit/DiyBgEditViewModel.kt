/*
 * Provides the DIY background editor's menu as LiveData. The menu has three fixed entries: emoji,
 * stickers and text, each with a label string and an icon drawable. The list is built once, when
 * the view model is created, inside viewModelScope. Observers get nothing until that coroutine has
 * published it.
 */
package diy.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.diy.DiyMenu
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallpaper.support.getDrawable
import wallpaper.support.getString

class DiyBgEditViewModel(
    private val wallpapersRepository: WallpapersRepository,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Only this class writes the list. Outside code gets it as the read-only menus, which stays
     * without a value until init completes.
     */
    private val menuList = MutableLiveData<List<DiyMenu>>()
    val menus: LiveData<List<DiyMenu>> = menuList

    init {
        viewModelScope.launch {
            // The strings and drawables are loaded on Dispatchers.Default. The assignment runs
            // after withContext returns, back on viewModelScope's main dispatcher, where setting
            // value is allowed.
            menuList.value = withContext(Dispatchers.Default) {
                listOf(
                    DiyMenu(
                        2,
                        getString(R.string.emoji),
                        getDrawable(R.drawable.ic_diy_item_emoji)
                    ),
                    DiyMenu(
                        3,
                        getString(R.string.stickers),
                        getDrawable(R.drawable.ic_diy_item_sticker)
                    ),
                    DiyMenu(4, getString(R.string.diy_menu_text), getDrawable(R.drawable.ic_diy_item_text))
                )
            }
        }
    }
}
