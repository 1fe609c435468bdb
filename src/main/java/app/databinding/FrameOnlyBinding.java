/*
 * Binds a layout whose only bound view is its root FrameLayout; getRoot returns the same frame the
 * constructor was given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the FrameOnly layout. */
public final class FrameOnlyBinding implements ViewBinding {
    @NonNull public final FrameLayout rootFrame;

    public FrameOnlyBinding(@NonNull FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
