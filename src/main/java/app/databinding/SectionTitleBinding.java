/*
 * Binds the section_title_item layout, whose root view is itself the text view. bind casts the
 * root once and passes that same object as both constructor arguments. A binding made through bind
 * therefore has textView, tvTitle and titleText pointing to the same view that getRoot returns.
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

/** View binding for the section_title_item layout. */
public final class SectionTitleBinding implements ViewBinding {
    @NonNull private final AppCompatTextView rootView;

    @NonNull public final AppCompatTextView textView;

    /** The same view as textView, under the name some callers use. */
    @NonNull public final AppCompatTextView tvTitle;

    /** The same view as textView, under the name the feed adapter uses. */
    @NonNull public final AppCompatTextView titleText;

    /**
     * The three public fields all receive the textView reference, so text or styling set through
     * any one of them shows through the others.
     */
    public SectionTitleBinding(
            @NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
        this.tvTitle = textView;
        this.titleText = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.section_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionTitleBinding bind(@NonNull View rootView) {
        // No child lookup is done, because the root is the text view. A root of another type fails
        // at this cast.
        AppCompatTextView textView = (AppCompatTextView) rootView;
        return new SectionTitleBinding((AppCompatTextView) rootView, textView);
    }
}
