/*
 * Keeps a queue of loaded ads for one position and reports load, show, hide and error events to
 * registered validators. load starts a chain in loadFrom that walks the flattened id list one id
 * at a time. Each success passes through onLoaded, which queues the ad and calls load again until
 * the target count is held. show takes full-screen entries from the queue, createView takes the
 * oldest entry for in-layout placement, and refill makes taking an ad restart loading. isLoading
 * is the shared guard that lets only one chain run at a time.
 */
package id

import ad.model.AdConfig2
import ad.model.AdHolder
import ad.model.AdId2
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.ads.AdUtils
import app.ads2.BaseAd
import app.ads3.AdParamValidator
import app.ads3.AdViewController
import app.ads3.AdViewLogListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.misc.ad.AdId

/**
 * The provider of one configured ad position. It tries the position's ad ids in order (each group
 * by priority, highest first) until one loads, and keeps up to [count] loaded ads; with [refill] a
 * used ad is replaced at once. Format: 0 interstitial, 1 rewarded (Google), 2 native (Google),
 * 3 banner (MAX). Nothing loads while remove-ads is purchased.
 */
class AdPositionConfig(
    override val oid: String,
    val adIds: List<List<AdId2>>,
    val count: Int,
    val refill: Boolean
) : BaseAd(oid) {

    /**
     * Groups keep their order and only entries within a group are sorted. For example, [[a(1),
     * b(5)], [c(9)]] becomes [b, a, c], so c is tried last despite its higher priority.
     */
    private val ids = adIds.flatMap { group -> group.sortedByDescending { it.priority } }

    /**
     * Oldest first. Each pair holds the id and the SDK ad object; for the banner format the second
     * element is the id itself, because the banner view loads later in createView.
     */
    private val loaded = ArrayList<Pair<AdId2, Any>>()

    private val listeners = ArrayList<AdParamValidator>()

    private val main = Handler(Looper.getMainLooper())

    override val config: AdConfig2? = null

    override var isLoading = false
        private set

    override val isReady: Boolean
        get() = loaded.isNotEmpty()

    override fun addListener(adListener: AdParamValidator) {
        if (!listeners.contains(adListener)) listeners.add(adListener)
    }

    override fun removeListener(adListener: AdParamValidator) {
        listeners.remove(adListener)
    }

    /**
     * Iterates over a copy, so a listener that adds or removes listeners inside its callback does
     * not disturb the loop.
     */
    private fun each(block: (AdParamValidator) -> Unit) = ArrayList(listeners).forEach(block)

    private fun AdId2.asAdId() = AdId(format, value, priority)

    override fun load() {
        // A count of zero or less still holds one ad: count 0 becomes 1. A refused load returns
        // without telling any listener.
        if (AdUtils.isRemoveAdsPurchased() || isLoading || loaded.size >= count.coerceAtLeast(1) || ids.isEmpty()) {
            return
        }
        isLoading = true
        loadFrom(0)
    }

    /** Loads the id at [index]; a failure moves on to the next, and the last failure is reported. */
    private fun loadFrom(index: Int) {
        val adId = ids[index]
        val context = WallpaperApplication.instance
        val request = AdRequest.Builder().build()
        // Failures step through the list. With three ids, a failure at index 0 loads index 1, then
        // index 2, and only the failure at index 2 clears isLoading and reports that last message.
        val onFailed: (String) -> Unit = { message ->
            if (index + 1 < ids.size) {
                loadFrom(index + 1)
            } else {
                isLoading = false
                // Posted, so that a caller of load never hears of the outcome before load returns.
                main.post { each { it.requireOidAndErrorMsg(oid, message) } }
            }
        }
        when (adId.format) {
            FORMAT_INTERSTITIAL -> InterstitialAd.load(context, adId.value, request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = onLoaded(adId, ad)
                override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error.message)
            })
            FORMAT_REWARDED -> RewardedAd.load(context, adId.value, request, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) = onLoaded(adId, ad)
                override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error.message)
            })
            FORMAT_NATIVE -> {
                var nativeAd: NativeAd? = null
                AdLoader.Builder(context, adId.value)
                    .forNativeAd { nativeAd = it }
                    .withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            // forNativeAd delivers the ad before onAdLoaded runs. If nothing was
                            // captured, the load counts as a failure and moves on to the next id.
                            nativeAd?.let { onLoaded(adId, it) } ?: onFailed("no native ad")
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error.message)
                    })
                    .build()
                    .loadAd(request)
            }
            // A banner is loaded when it is placed, in createView.
            FORMAT_BANNER -> onLoaded(adId, adId)
            else -> onFailed("unknown format ${adId.format}")
        }
    }

    /**
     * isLoading must be cleared before calling load below, or that call would return at once and
     * never fill up to count.
     */
    private fun onLoaded(adId: AdId2, ad: Any) {
        isLoading = false
        loaded.add(adId to ad)
        each { it.requireOidOnly(oid) }
        // Keeps loading until count ads are held.
        load()
    }

    /**
     * Removes the oldest entry whatever its format. With refill, a replacement starts loading
     * before the taken ad is returned.
     */
    private fun take(): Pair<AdId2, Any>? {
        val next = loaded.removeFirstOrNull()
        if (refill) load()
        return next
    }

    override fun show(activity: Activity): Boolean {
        // Skips native and banner entries queued ahead, so show only ever uses an interstitial or
        // rewarded ad.
        val (adId, ad) = loaded.firstOrNull { it.second is InterstitialAd || it.second is RewardedAd } ?: run {
            // Nothing loaded yet: the request stands while a load runs; the listeners hear it load
            // (a screen waiting for it shows it then, in requireOidOnly) or fail.
            load()
            // True means a load is running and the request is pending. False means load did not
            // start: remove-ads is purchased, the queue is full, or there are no ids.
            return isLoading
        }
        // Taken out of the queue before showing, so the same ad object is not shown twice.
        loaded.remove(adId to ad)
        val callback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = each { it.requireOidAndAdIdForShow(oid, adId.asAdId()) }
            override fun onAdDismissedFullScreenContent() {
                each { it.requireOid(oid) }
                if (refill) load()
            }
        }
        when (ad) {
            is InterstitialAd -> {
                ad.fullScreenContentCallback = callback
                ad.show(activity)
            }
            is RewardedAd -> {
                ad.fullScreenContentCallback = callback
                // The reward callback reports through requireOidAndAdIdForHide, separately from
                // the dismiss callback.
                ad.show(activity) { each { it.requireOidAndAdIdForHide(oid, adId.asAdId()) } }
            }
        }
        return true
    }

    /**
     * Shows at once when a full-screen ad is queued. Otherwise it returns false without starting a
     * load, unlike show.
     */
    override fun canShow(activity: Activity): Boolean =
        loaded.any { it.second is InterstitialAd || it.second is RewardedAd } && show(activity)

    override fun createView(parent: ViewGroup, adListener: AdViewController?): AdHolder? {
        // On an empty queue a load starts and null comes back; the caller learns of the new ad
        // through requireOidOnly and can call again.
        val (adId, ad) = take() ?: run {
            load()
            return null
        }
        return when (ad) {
            is NativeAd -> {
                adListener?.showNativeAd(parent, ad)
                AdHolder.GoogleNativeAdHolder(ad, oid, adId)
            }
            else -> {
                // The queued banner id's value is the MAX ad unit. Listeners hear the show only
                // when this view's own load succeeds.
                val adView = MaxAdView(adId.value, parent.context)
                adView.setListener(object : AdViewLogListener() {
                    override fun onAdLoaded(maxAd: MaxAd) {
                        super.onAdLoaded(maxAd)
                        adListener?.showBannerAd(parent, adView)
                        each { it.requireOidAndAdIdForShow(oid, adId.asAdId()) }
                    }

                    override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
                        super.onAdLoadFailed(adUnitId, maxError)
                        each { it.requireOidAndErrorMsg(oid, maxError?.message ?: "") }
                    }
                })
                adView.loadAd()
                AdHolder.MaxAdViewHolder(adView, oid, adId)
            }
        }
    }

    override fun clear() {
        // Only native ads are destroyed; the other entries are simply dropped. isLoading is left
        // as it is, so a load in flight still queues its ad afterwards.
        loaded.forEach { (it.second as? NativeAd)?.destroy() }
        loaded.clear()
    }

    companion object {
        /**
         * Compared with AdId2.format in loadFrom; any other value fails that id and moves on to
         * the next.
         */
        const val FORMAT_INTERSTITIAL = 0
        const val FORMAT_REWARDED = 1
        const val FORMAT_NATIVE = 2
        const val FORMAT_BANNER = 3
    }
}
