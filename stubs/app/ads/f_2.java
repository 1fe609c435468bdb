package app.ads;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Facebook SDK's in-app purchase billing-client wrapper, under the name the compiler gave it:
 * there is no Play billing client here, so s.b(context) gives no wrapper and nothing is logged.
 */
public class f_2 {
    public static final Companion s = new Companion();
    public static final ConcurrentHashMap<String, JSONObject> x = new ConcurrentHashMap<>();

    public void b() {}

    public void c(Runnable task) {
        task.run();
    }

    public static final class Companion {
        private final Map<String, JSONObject> purchases = new ConcurrentHashMap<>();
        private final AtomicBoolean initialized = new AtomicBoolean(false);

        public Map<String, JSONObject> c() {
            return purchases;
        }

        public f_2 b(Context context) {
            return null;
        }

        public AtomicBoolean d() {
            return initialized;
        }
    }
}
