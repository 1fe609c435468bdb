/*
 * Holds the shared ad SDK readiness flags and two helpers that use the AdManager provider list.
 * suspendLoad turns one provider's callback-driven load into a suspend call that returns whether
 * the ad became ready. It adds a one-shot listener for the load and removes it once the result is
 * in. attachBanner puts a MaxAdView into a container unless the remove-ads purchase is active.
 */
package ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ads.AdUtils
import app.ads2.AdManager
import app.ads3.AdParamValidator
import com.applovin.mediation.ads.MaxAdView
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs on the main dispatcher; the SupervisorJob keeps one failed child coroutine from cancelling
 * its siblings or the scope.
 */
val adRepository = CoroutineScope(Dispatchers.Main + SupervisorJob())

/**
 * Volatile, so a write from an SDK callback thread is seen at once by readers on other threads.
 */
@Volatile
var mediationReady = false

@Volatile
var googleReady = false

@Volatile
var facebookReady = false

/**
 * True only once all three flags are set; AdPlacement.show returns false before that.
 */
fun allReady(): Boolean {
    return mediationReady && googleReady && facebookReady
}

/**
 * Returns false at once for an unregistered oid and true at once for an ad that is already ready,
 * and adds no listener in either case.
 */
suspend fun suspendLoad(adManager: AdManager, activity: Activity, oid: String): Boolean {
    if (!adManager.isRegistered(oid)) {
        return false
    }
    if (adManager.isAdReady(oid)) {
        return true
    }
    // Declared outside the suspend block so the listener can be removed after the coroutine
    // resumes, whether the load succeeded or failed.
    var adListener: AdParamValidator? = null
    // Resumes from the listener, or at once with false when no load could start.
    val result = suspendCoroutine<Boolean> { cont ->
        val listener = object : AdParamValidator() {
            override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
                cont.resume(false)
            }

            override fun requireOidOnly(oid: String) {
                cont.resume(true)
            }
        }
        adListener = listener
        adManager.addListener(oid, listener)
        // first throws NoSuchElementException when no provider in the list has this oid.
        val provider = adManager.adProviders.first { it.oid == oid }
        provider.load()
        if (!provider.isLoading && !provider.isReady) {
            cont.resume(false)
        }
    }
    adListener?.also {
        adManager.removeListener(oid, it)
    }
    return result
}

/**
 * Starts with the value allReady() has when this top-level property is initialized.
 */
val adManager = MutableStateFlow(allReady())



fun attachBanner(adContainer: ViewGroup, maxAdView: MaxAdView) {
    if (AdUtils.isRemoveAdsPurchased()) {
        adContainer.removeAllViews()
    } else if (adContainer.childCount == 0) {
        val context = WallpaperApplication.instance
        maxAdView.setBackgroundColor(
            ContextCompat.getColor(context, R.color.ad_banner_bg_color_b)
        )
        // Width fills the parent and height comes from the banner height dimension resource.
        maxAdView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.max_banner_ad_layout_height)
        )
        adContainer.run {
            removeAllViews()
            addView(maxAdView)
        }
    }
}
