/*
 * Wraps item_set_wp_success_header, whose root is a single text view, so getRoot is the only
 * handle. The no-parent inflate passes null and false. The full overload inflates the view
 * detached, attaches it on request, then casts it in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_set_wp_success_header layout. */
public final class ItemSetWpSuccessHeaderBinding implements ViewBinding {
    @NonNull private final AppCompatTextView rootView;

    public ItemSetWpSuccessHeaderBinding(
            @NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSetWpSuccessHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSetWpSuccessHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_set_wp_success_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSetWpSuccessHeaderBinding bind(@NonNull View rootView) {
        // bind performs no child lookup; the root must be an AppCompatTextView or the cast throws
        // ClassCastException.
        return new ItemSetWpSuccessHeaderBinding((AppCompatTextView) rootView);
    }
}
