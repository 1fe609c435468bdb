/* Stand-in for the ad library's holder of one loaded full-screen ad: its tag, its ad unit and the SDK's ad. */
package app.ads;

import ad.model.AdId2;

public class RewardedInterstitialHolder {
    public final String tag;
    public final AdId2 adUnit;
    public final AdId2 config;
    public Object ad;

    public RewardedInterstitialHolder(String tag, AdId2 adUnit) {
        this.tag = tag;
        this.adUnit = adUnit;
        this.config = adUnit;
    }
}
