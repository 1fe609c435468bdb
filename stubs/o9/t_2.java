package o9;

import java.util.Map;

import r4.c_2;

/** Stand-in for Firebase Crashlytics' task that writes the custom keys, under the name the compiler gave it: writes nothing. */
public final class t_2 implements Runnable {
    public t_2(c_2.Controller controller, Map<String, String> attributes) {}

    @Override
    public void run() {}
}
