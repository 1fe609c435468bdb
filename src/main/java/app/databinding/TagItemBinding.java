/*
 * Binds the tag_item layout, whose root is itself the text view. bind casts the root once and
 * passes it as both constructor arguments. tvTagName, text and getRoot therefore all point to one
 * view. The two-argument inflate uses the parent only for layout params and leaves attaching to
 * the caller.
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

/** View binding for the tag_item layout. */
public final class TagItemBinding implements ViewBinding {
    @NonNull private final AppCompatTextView rootView;

    @NonNull public final AppCompatTextView tvTagName;

    /** The same view as tvTagName, under the name some callers use. */
    @NonNull public final AppCompatTextView text;

    public TagItemBinding(
            @NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvTagName) {
        this.rootView = rootView;
        this.tvTagName = tvTagName;
        // text is the same object as tvTagName, so setting text through either one changes the
        // single tag view.
        this.text = tvTagName;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Always passes false for attachToParent, so a non-null parent is used only for layout
        // params.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tag_item, parent, false);
        if (attachToParent) {
            // addView requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagItemBinding bind(@NonNull View rootView) {
        // No child is searched for, because the tag name view is the root. A root of another type
        // fails with ClassCastException at this cast.
        AppCompatTextView tvTagName = (AppCompatTextView) rootView;
        return new TagItemBinding((AppCompatTextView) rootView, tvTagName);
    }
}
