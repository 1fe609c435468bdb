/*
 * Binds a layout whose root is a TextView. getRoot returns rootView, and titleText is held as a
 * separate field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the TwoText layout. */
public final class TwoTextBinding implements ViewBinding {
    @NonNull public final TextView rootView;

    @NonNull public final TextView titleText;

    /**
     * Nothing checks whether titleText is the root itself or another TextView; the caller decides.
     */
    public TwoTextBinding(
            @NonNull TextView rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
