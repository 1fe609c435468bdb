/*
 * Binds the tag_indicator layout, whose root is itself the text view. bind casts the root and
 * passes it as both constructor arguments. tvIndicator, text and getRoot therefore refer to the
 * same view. Unlike some bindings, the two-argument inflate uses the parent only for layout params
 * and never attaches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the tag_indicator layout. */
public final class TagIndicatorBinding implements ViewBinding {
    @NonNull private final AppCompatTextView rootView;

    @NonNull public final AppCompatTextView tvIndicator;

    /** The same view as tvIndicator, under the name some callers use. */
    @NonNull public final AppCompatTextView text;

    public TagIndicatorBinding(
            @NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvIndicator) {
        this.rootView = rootView;
        this.tvIndicator = tvIndicator;
        // text gets the same reference as tvIndicator, so writes through either field affect one
        // view.
        this.text = tvIndicator;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TagIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Never attaches, even when a parent is given; the caller adds the root itself, as a
        // RecyclerView does for item views.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static TagIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagIndicatorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tag_indicator, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagIndicatorBinding bind(@NonNull View rootView) {
        // No lookup happens, because the root is the indicator. A root that is not an
        // AppCompatTextView fails with ClassCastException here.
        AppCompatTextView tvIndicator = (AppCompatTextView) rootView;
        return new TagIndicatorBinding((AppCompatTextView) rootView, tvIndicator);
    }
}
