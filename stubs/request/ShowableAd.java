package request;

import android.app.Activity;

/** Stand-in for Unity Ads' SCAR showable ad: a loaded ad that shows on an activity. */
public interface ShowableAd {
    void show(Activity activity);
}
