/*
 * Callbacks for one ad's lifecycle; the load failure passes an int code and a message string.
 */
package ads.scar;

public interface AdEventListener {
    void onAdClosed();

    void onAdFailedToLoad(int i, String str);

    void onAdLoaded();

    void onAdOpened();
}
