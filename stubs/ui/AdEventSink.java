/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (the ad library: revenue event sink).
 * Compile-only members that those cases touch; no app path reaches them. */
package ui;

import com.google.android.gms.ads.AdValue;

public interface AdEventSink {
    void onAdRevenue(AdValue value, String adUnitId, String format, String mediationAdapterClassName);
}
