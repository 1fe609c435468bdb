package com.tallatro.view.banner.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tallatro.view.banner.BannerView

/**
 * Ties a banner's automatic paging to its owner: it pages while the owner is started, stops when
 * the owner stops, and lets go of the owner when it is destroyed.
 */
class BannerLifecycleAdapter(
    private val owner: LifecycleOwner,
    private val banner: BannerView
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> banner.start()
            Lifecycle.Event.ON_STOP -> banner.stop()
            Lifecycle.Event.ON_DESTROY -> {
                banner.stop()
                owner.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
