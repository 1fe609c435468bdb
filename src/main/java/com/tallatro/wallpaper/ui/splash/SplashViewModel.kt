package com.tallatro.wallpaper.ui.splash

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.ConsumableEvent
import kotlinx.coroutines.launch

/**
 * The splash's start: waits for the splash interstitial to load (the loader the activity
 * sets), showing the loading bar meanwhile, then asks the activity to go on to the main screen.
 */
class SplashViewModel : ViewModel() {

    /** Loads the splash interstitial; set by the activity, cleared when it is destroyed. */
    var interAdLoader: (suspend () -> Unit)? = null

    private val mutableSwitchEvent = MutableLiveData<Boolean>()

    /** True while the ad is loading (the loading bar shows). */
    val switchEvent: LiveData<Boolean> = mutableSwitchEvent

    private val mutableNavigateEvent = MutableLiveData<ConsumableEvent<Unit>>()

    val navigateEvent: LiveData<ConsumableEvent<Unit>> = mutableNavigateEvent

    private var launched = false

    /** Starts once; [extras] are those of the launching intent. */
    fun onLaunch(extras: Bundle?) {
        if (launched) return
        launched = true
        viewModelScope.launch {
            mutableSwitchEvent.value = true
            try {
                interAdLoader?.invoke()
            } finally {
                mutableSwitchEvent.value = false
                mutableNavigateEvent.value = ConsumableEvent(Unit)
            }
        }
    }
}
