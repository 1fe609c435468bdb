package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shared by the ad stand-ins: the main-thread handler their callbacks run on, and the plain placeholder they show. */
public final class AdPlaceholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A grey block with the text "Ad". */
    public static TextView view(Context context) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.DKGRAY);
        return v;
    }

    /** Shows a full-screen placeholder over the activity; {@code onShown} runs at once, then the placeholder is removed and {@code onDismissed} runs. */
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable onDismissed) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        View v = view(activity);
        if (root != null) root.addView(v, new FrameLayout.LayoutParams(-1, -1));
        onShown.run();
        post(() -> {
            if (root != null) root.removeView(v);
            onDismissed.run();
        });
    }
}
