package com.tallatro.wallpaper.misc.ad

import ad.model.AdHolder
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.appevents.k_2
import wa.b_2

/**
 * Destroys one ad holder when the observed owner is destroyed, logging oid, id and priority while
 * b_2.e is set.
 */
class AdDestroyObserver(val container: ViewGroup, val ad: AdHolder) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        k_2.l(container)
        ad.destroy()
        if (b_2.e) {
            Log.d("AdLib", "${ad.oid} ${ad.adId.value} priority ${ad.adId.priority} destroyed")
        }
    }

}
