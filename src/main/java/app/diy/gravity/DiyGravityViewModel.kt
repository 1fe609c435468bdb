package app.diy.gravity

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper

/**
 * State of the DIY gravity editor: the wallpaper being made, whether it has no elements yet, and
 * the analytics extras its events carry.
 */
class DiyGravityViewModel(application: Application) : AndroidViewModel(application) {

    var wallpaper = DiyGravityWallpaper()

    /** True while the wallpaper has no elements. */
    val emptyLiveData = MutableLiveData(true)

    val extras = Bundle()

    val uiEvent = MutableLiveData<Any>()
}
