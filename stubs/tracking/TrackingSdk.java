/*
 * Holds one shared instance and logger: isInitialized defers to Singular, and reportException
 * discards the throwable without logging it.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tallatro.wallpaper.WallpaperApplication;

import rc.Singular;

/**
 * Stand-in for the Singular SDK's instance: ready once Singular.init has run; keeps its values in the app's
 * preferences; nothing is sent.
 */
public final class TrackingSdk {
    public static final TrackingSdk instance = new TrackingSdk();
    public static final Logger logger = new Logger();

    public final DeviceInfo deviceInfo = new DeviceInfo();

    private TrackingSdk() {}

    public static boolean isInitialized() {
        return Singular.isInitialized();
    }

    public static void reportException(Throwable throwable) {}

    public SharedPreferences getPreferences() {
        return WallpaperApplication.Companion.getInstance().getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE);
    }

    public static final class DeviceInfo {
        public String fcmToken;
    }

    public static final class Logger {
        public void error(String message, Throwable throwable) {
            Log.e("Singular", message, throwable);
        }
    }
}
