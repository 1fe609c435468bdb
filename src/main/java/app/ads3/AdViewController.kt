/*
 * Declares a controller for banner and native ad views covering loading, the ad count, its
 * ElementController config, showing an ad inside a parent ViewGroup, and pause, resume and
 * destroy.
 */
package app.ads3

import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import control.ElementController

interface AdViewController {

    fun load()

    fun getAdCount(): Int

    fun getAdConfig(): ElementController

    fun showBannerAd(parent: ViewGroup, adView: MaxAdView)

    fun showNativeAd(parent: ViewGroup, nativeAd: NativeAd)

    fun pause()

    fun resume()

    fun destroy()
}
