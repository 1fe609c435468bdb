/* Stand-in for the ad library's holder of one native ad slot: its tag, its ad unit and the SDK's loaded ad. */
package id;

import com.google.android.gms.ads.nativead.NativeAd;

import ad.model.AdId2;

public class NativeAdHolder {
    public String tag;
    public AdId2 adUnit;
    public NativeAd ad;

    public NativeAdHolder(String tag, AdId2 adUnit) {
        this.tag = tag;
        this.adUnit = adUnit;
    }

    public void onAdLoaded(NativeAd nativeAd) {
        this.ad = nativeAd;
    }
}
