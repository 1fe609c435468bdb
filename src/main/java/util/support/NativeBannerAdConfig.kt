/*
 * A singleton controller for the home banner native ad: getState gives that layout's resource id,
 * getCount gives -1 where NativeAdConfig gives a view id, and each lifecycle call does nothing.
 */
package util.support

import control.ElementController
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

object NativeBannerAdConfig : ElementController {
    override fun getState(): Int {
        return R.layout.ad_native_home_banner_max
    }

    override fun start() {
    }

    override fun getCount(): Int {
        return -1
    }

    override fun stop() {
    }

    override fun reset() {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun release() {
    }
}
