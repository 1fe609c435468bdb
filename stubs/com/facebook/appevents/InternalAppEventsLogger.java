package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for the Facebook SDK's app events logger: events are only logged locally. */
public class InternalAppEventsLogger {
    public InternalAppEventsLogger(Context context) {}

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEvents", eventName + " " + parameters);
    }
}
