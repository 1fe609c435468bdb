package com.tallatro.wallpaper.ui.puzzle

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ad.NativePlacement
import app.ads3.AdParamValidator

/**
 * Keeps a native banner placement shown in a container while the screen is started: it shows the
 * ad once loaded and reports whether the container holds one.
 */
class UpdateNativeAdControl<P : NativePlacement> : DefaultLifecycleObserver {
    var activity: Activity? = null
    var lifecycle: Lifecycle? = null
    var adContainer: ViewGroup? = null
    var placement: P? = null

    /** The container shows an ad. */
    var doOnLoadingCallback: (() -> Unit)? = null
    /** No ad could be had for the container. */
    var doHideAdLiveCallback: (() -> Unit)? = null

    val adListener = object : AdParamValidator() {
        override fun requireOidOnly(oid: String) {
            showAd()
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            if ((adContainer?.childCount ?: 0) == 0) {
                doHideAdLiveCallback?.invoke()
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        showAd()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        placement?.removeListener(adListener)
        activity = null
    }

    private fun showAd() {
        val currentLifecycle = lifecycle ?: return
        val container = adContainer ?: return
        val currentPlacement = placement ?: return
        currentPlacement.showNativeAd(currentLifecycle, container)
        if (container.childCount > 0) {
            doOnLoadingCallback?.invoke()
        } else {
            currentPlacement.load()
        }
    }

    /** The puzzle config's native ad refresh time (PuzzleConfig.updateAdTime), set by its observer. */
    var updateAdTime = 0L
}
