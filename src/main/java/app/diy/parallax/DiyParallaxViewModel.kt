package app.diy.parallax

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper

/**
 * State of the DIY parallax editor: the wallpaper being made, its layer state and the analytics
 * extras its events carry.
 */
class DiyParallaxViewModel(application: Application) : AndroidViewModel(application) {

    var wallpaper = DiyParallaxWallpaper()

    /** True while the wallpaper has no layers. */
    val emptyState = MutableLiveData(true)

    val hasLayersState = MutableLiveData(false)

    /** Hides the move-layer control while there is no layer to move (the same data as emptyState). */
    val redeemEvent: LiveData<Boolean> get() = emptyState

    /** Whether the add-layer button is enabled. */
    val switchEvent = MutableLiveData(true)

    val extras = Bundle()

    fun hasLayers(): Boolean = wallpaper.layers.isNotEmpty()

    /** The wallpaper as it stands, used for the preview when the editor holds no layers. */
    fun buildWallpaper(): DiyParallaxWallpaper = wallpaper
}
