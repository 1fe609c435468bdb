/*
 * Wraps the FrameLayout root inflated from item_lucky_spin and exposes no child views, so callers
 * reach anything inside through getRoot. inflate builds the view with the parent's layout params,
 * attaches it only on request, and hands it to bind, which only casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_lucky_spin layout. */
public final class PlayerBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    public PlayerBinding(
            @NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lucky_spin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        // A root of any other type fails here with ClassCastException.
        return new PlayerBinding((FrameLayout) rootView);
    }
}
