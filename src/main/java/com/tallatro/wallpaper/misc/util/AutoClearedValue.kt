/*
 * Fragment property delegate that holds a value only while the fragment's view exists. When the
 * fragment is created, it watches viewLifecycleOwnerLiveData and attaches an
 * AutoClearedValueObserver to each new view lifecycle. That observer nulls value when the view is
 * destroyed.
 */
package com.tallatro.wallpaper.misc.util

import kotlin.reflect.KProperty
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class AutoClearedValue<T : Any>(val fragment: Fragment) {

    var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The fragment itself is the LiveData owner, so observation stops when the
                // fragment dies; a null view owner is skipped by the safe calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    // Drop the value once the fragment's view is destroyed.
                    viewLifecycleOwner?.lifecycle?.addObserver(AutoClearedValueObserver(this@AutoClearedValue))
                }
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reads before the first set or after the view is destroyed throw instead of returning
        // null.
        return value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }

}
