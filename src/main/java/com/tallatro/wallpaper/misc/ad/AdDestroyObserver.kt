package com.tallatro.wallpaper.misc.ad

import ad.model.AdHolder
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import adlib.AdLog

/**
 * Destroys one ad holder when the observed owner is destroyed, logging oid, id and priority while
 * AdLog.debug is set.
 */
class AdDestroyObserver(val container: ViewGroup, val ad: AdHolder) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        container.removeAllViews()
        ad.destroy()
        if (AdLog.debug) {
            Log.d("AdLib", "${ad.oid} ${ad.adId.value} priority ${ad.adId.priority} destroyed")
        }
    }

}
