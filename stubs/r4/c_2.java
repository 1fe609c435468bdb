package r4;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics under the names the compiler gave it: u() is getInstance(), a its core and
 * a.f the core's controller (a: context, d: the custom keys, e: the background worker). Keys go nowhere.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public final Core a = new Core();

    public static c_2 u() {
        return INSTANCE;
    }

    public static final class Core {
        public final Controller f = new Controller();
    }

    public static final class Controller {
        public Context a;
        public final Keys d = new Keys();
        public final Worker e = new Worker();
    }

    public static final class Keys {
        public final Map<String, String> a = new HashMap<>();

        /** Checks the keys; all are valid here. */
        public void b() {}
    }

    public static final class Worker {
        public void b(Runnable task) {
            task.run();
        }
    }
}
