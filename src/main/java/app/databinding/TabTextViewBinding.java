/*
 * Inflates a tab label whose layout root is itself a text view, so rootView and textView refer to
 * the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import java.util.Objects;

public final class TabTextViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    public TabTextViewBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent at this point.
        View root = inflater.inflate(R.layout.layout_tab_text_view, null, false);
        // If inflation yields null, this throws a NullPointerException with the message rootView.
        Objects.requireNonNull(root, "rootView");
        // The cast requires the layout root to be an AppCompatTextView.
        AppCompatTextView textView = (AppCompatTextView) root;

        return new TabTextViewBinding(textView, textView);
    }
}
