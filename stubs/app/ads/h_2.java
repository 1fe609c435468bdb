package app.ads;

import java.util.Map;

/** Stand-in for the Facebook SDK's in-app purchase logger manager, under the name the compiler gave it: logs nothing. */
public final class h_2 {
    private h_2() {}

    public static void e(Map<String, ?> purchaseDetails, Map<?, ?> skuDetails) {}

    public static boolean d() {
        return false;
    }
}
