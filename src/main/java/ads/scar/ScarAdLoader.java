/*
 * Contract for loading interstitial or rewarded ads from a Context and an AdLoadRequest, each load
 * taking the handler type that matches its ad format.
 */
package ads.scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import request.AdLoadRequest;

public interface ScarAdLoader {
    void loadInterstitial(
        Context context,
        AdLoadRequest adLoadRequest,
        ScarInterstitialAdHandler scarInterstitialAdHandler
    );

    void loadRewarded(
        Context context,
        AdLoadRequest adLoadRequest,
        ScarRewardedAdHandler scarRewardedAdHandler
    );
}
