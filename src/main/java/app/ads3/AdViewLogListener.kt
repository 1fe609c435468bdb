/*
 * Implements each banner listener callback by writing a debug line under the "AdLib" tag.
 * AdLog.debug is read on every call, so changing the flag takes effect without registering the
 * listener again. Only onAdLoaded and onAdLoadFailed stay open. The display, hide, click, expand,
 * collapse and display-failure callbacks are final, so subclasses can react only to load outcomes.
 */
package app.ads3

import adlib.AdLog
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

/** Logs banner ad events while ad logging is enabled. */
open class AdViewLogListener : MaxAdViewAdListener {
    /**
     * Open and given a non-null MaxAd, unlike the final callbacks below; an override replaces this
     * log line unless it calls super.
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        // Logs nothing unless AdLog.debug is true.
        if (AdLog.debug) Log.d("AdLib", "MaxAdViewAdAdapter: onAdLoaded: adSize = ${maxAd.size}")
    }

    final override fun onAdDisplayed(maxAd: MaxAd?) {
        if (AdLog.debug) Log.d("AdLib", "onAdDisplayed: $maxAd")
    }

    final override fun onAdHidden(maxAd: MaxAd?) {
        if (AdLog.debug) Log.d("AdLib", "onAdHidden: $maxAd")
    }

    final override fun onAdClicked(maxAd: MaxAd?) {
        if (AdLog.debug) Log.d("AdLib", "onAdClicked: $maxAd")
    }

    /**
     * Both arguments are nullable; when maxError is absent, the safe calls print "null" for the
     * code and the message.
     */
    override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
        if (AdLog.debug) Log.d("AdLib", "onAdLoadFailed: $adUnitId , errorCode = ${maxError?.code} , message = ${maxError?.message}")
    }

    final override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
        if (AdLog.debug) Log.d("AdLib", "onAdDisplayFailed: $maxAd , errorCode = ${maxError?.code} , message = ${maxError?.message}")
    }

    final override fun onAdExpanded(maxAd: MaxAd?) {
        if (AdLog.debug) Log.d("AdLib", "onAdExpanded: $maxAd")
    }

    final override fun onAdCollapsed(maxAd: MaxAd?) {
        if (AdLog.debug) Log.d("AdLib", "onAdCollapsed: $maxAd")
    }

}
