/*
 * Holds shared state for the wallpaper customization screens. Each mutable LiveData is exposed
 * read-only, and the ConsumableEvent-wrapped ones carry one-shot signals for dismissal, element
 * lists and positions.
 */
package app.customize.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.ConsumableEvent
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.data.model.Element
import com.tallatro.wallpaper.data.model.Wallpaper

class WallpaperViewModel : ViewModel() {

    val wallpaperData = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = wallpaperData

    val chargeResourceData = MutableLiveData<ChargeResource>()
    val chargeResource: LiveData<ChargeResource> = chargeResourceData

    val dismissEventData = MutableLiveData<ConsumableEvent<Unit>>()
    val dismissEvent: LiveData<ConsumableEvent<Unit>> = dismissEventData

    val elementsData = MutableLiveData<ConsumableEvent<List<Element>>>()
    val elements: LiveData<ConsumableEvent<List<Element>>> = elementsData

    val positionData = MutableLiveData<ConsumableEvent<Int>>()
    val position: LiveData<ConsumableEvent<Int>> = positionData

    val visibleData = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = visibleData

    fun notifyDismiss() {
        // This sets value, so it must be called on the main thread, and each call posts a new
        // event.
        dismissEventData.value = ConsumableEvent(Unit)
    }

    /**
     * Reports true until visibleData has been given a value, so an unset state counts as visible.
     */
    fun isVisible() = visibleData.value ?: true


    var hasLoaded = false
}
