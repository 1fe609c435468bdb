package com.tallatro.wallpaper.misc.util

import aj.g_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e_2

/**
 * Fragment property delegate whose value is dropped each time the fragment's view is destroyed, so
 * it never outlives that view.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) {

    var value: T? = null

    init {
        fragment.lifecycle.a(object : e_2 {
            // A null view owner is skipped, so no observer is attached until a view exists.
            override fun f(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    // Drop the value once the fragment's view is destroyed.
                    viewLifecycleOwner?.lifecycle?.a(AutoClearedValueObserver(this@AutoClearedValue))
                }
            }
            override fun a() {}
            override fun b() {}
            override fun d(owner: LifecycleOwner) {}
            override fun h() {}
            override fun i() {}
        })
    }

    /**
     * Throws IllegalStateException when read before being set or after the view is destroyed.
     */
    operator fun getValue(thisRef: Fragment, property: g_2<*>): T {
        return value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: g_2<*>, value: T) {
        this.value = value
    }

}
