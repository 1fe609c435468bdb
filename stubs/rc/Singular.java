package rc;

import android.content.Context;

/** Stand-in for the Singular attribution SDK: init only records that it ran; nothing is sent. */
public final class Singular {
    private static SingularConfig config;

    private Singular() {}

    public static boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return true;
    }

    /** Ad revenue goes nowhere here. */
    public static void adRevenue(SingularAdData adData) {}

    public static boolean isInitialized() {
        return config != null;
    }
}
