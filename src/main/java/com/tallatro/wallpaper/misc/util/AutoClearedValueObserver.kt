package com.tallatro.wallpaper.misc.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e_2

class AutoClearedValueObserver(val owner: AutoClearedValue<*>) : e_2 {

    /**
     * Clears the delegate's value, so reads throw until the fragment sets it again.
     */
    override fun d(owner: LifecycleOwner) {
        this.owner.value = null
    }

    override fun f(owner: LifecycleOwner) {}
    override fun a() {}
    override fun b() {}
    override fun h() {}
    override fun i() {}

}
