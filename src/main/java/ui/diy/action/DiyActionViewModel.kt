/*
 * Builds the DIY action menu when the view model is created and publishes it through LiveData.
 * createUI runs on Dispatchers.IO, loading strings and drawables through AndroidHelpers, and the
 * finished list is set once. The list starts with a title, then photo and video entries; parallax
 * and gravity entries are added only when their flags are enabled.
 */
package ui.diy.action

import wallpaper.support.AndroidHelpers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.DiyActionItem
import com.tallatro.wallpaper.data.model.diy.DiyActionTitle
import wallpaper.util.isFlagEnabled
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyActionViewModel(application: Application) : AndroidViewModel(application) {

    val diyListLiveData = MutableLiveData<List<Multiple>>()

    /**
     * Same object as diyListLiveData under a second name, so observers of either see the same
     * value.
     */
    val diyList: MutableLiveData<List<Multiple>> = diyListLiveData

    init {
        this.viewModelScope.launch {
            // setValue is allowed here because withContext returns to viewModelScope's main
            // dispatcher before it runs.
            diyListLiveData.setValue(withContext(Dispatchers.IO) {
                createUI()
            })
        }
    }

    private fun createUI(): List<Multiple> {
        val result = mutableListOf<Multiple>()

        result.add(DiyActionTitle())
        // The first DiyActionItem argument is 1 to 4 in list order and does not shift when a
        // flagged entry is left out; with parallax off and gravity on the items are 1, 2, 4.
        result.add(
            DiyActionItem(
                1,
                AndroidHelpers.loadStringFromResource(this@DiyActionViewModel, R.string.diy_action_item_photo),
                AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.bg_shape_corners_10_af8cfe_to_8693ff),
                AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.ic_diy_action_photo)
            )
        )
        result.add(
            DiyActionItem(
                2,
                AndroidHelpers.loadStringFromResource(this@DiyActionViewModel, R.string.diy_action_item_video),
                AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.bg_shape_corners_10_6aafff_to_3eb8f4),
                AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.ic_diy_action_video)
            )
        )

        // Flags are read once, at creation, so later flag changes do not alter this list.
        if (isFlagEnabled("diy_parallax_action")) {
            result.add(
                DiyActionItem(
                    3,
                    AndroidHelpers.loadStringFromResource(this@DiyActionViewModel, R.string.diy_action_item_parallax),
                    AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.bg_shape_corners_10_fc9371_to_ff868f),
                    AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.ic_diy_action_4d)
                )
            )
        }

        if (isFlagEnabled("diy_gravity_action")) {
            result.add(
                DiyActionItem(
                    4,
                    AndroidHelpers.loadStringFromResource(this@DiyActionViewModel, R.string.diy_action_item_gravity),
                    AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.bg_shape_corners_10_3cb6b8_to_30b990),
                    AndroidHelpers.loadDrawableFromResource(this@DiyActionViewModel, R.drawable.ic_diy_action_gravity)
                )
            )
        }

        return result
    }
}
