/*
 * Observer that resets an AutoClearedValue's value to null once the watched view lifecycle is
 * destroyed.
 */
package com.tallatro.wallpaper.misc.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class AutoClearedValueObserver(val owner: AutoClearedValue<*>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // this.owner is the delegate, not the LifecycleOwner parameter that shadows it.
        this.owner.value = null
    }

}
