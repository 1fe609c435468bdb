/*
 * Forwards every touch on the views it is attached to, to the optional callback held on
 * CoinRewardDialog's companion. It always returns true, consuming the touch even when no callback
 * is set.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single dispatcher for touch forwarding callbacks.
 */
public final class TouchForwarder implements View.OnTouchListener {
    public static final TouchForwarder INSTANCE_0 = new TouchForwarder();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Function1<MotionEvent, Unit> callback = CoinRewardDialog.Companion.getOnTouchCallback();
        if (callback != null) {
            callback.invoke(motionEvent);
        }
        return true;
    }
}
