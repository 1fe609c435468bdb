/*
 * Gives typed access to the four text views of the dialog_instructions layout beneath a
 * LinearLayout root. Either inflate overload inflates the layout and delegates to bind. bind looks
 * up titleTV, negativeBtn, positiveBtn and contentTV in that order and throws on the first absent
 * ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_instructions layout. */
public final class DialogInstructionsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView titleTV;

    @NonNull public final AppCompatTextView negativeBtn;

    @NonNull public final AppCompatTextView positiveBtn;

    @NonNull public final AppCompatTextView contentTV;

    public DialogInstructionsBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleTV,
            @NonNull AppCompatTextView negativeBtn,
            @NonNull AppCompatTextView positiveBtn,
            @NonNull AppCompatTextView contentTV) {
        this.rootView = rootView;
        this.titleTV = titleTV;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.contentTV = contentTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root is left detached without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInstructionsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned for bind; a non-null parent
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_instructions, parent, false);
        if (attachToParent) {
            // parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInstructionsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleTV;
        // findChildViewById looks only below rootView and returns null when nothing matches, which
        // the check turns into an exception.
        AppCompatTextView titleTV = ViewBindings.findChildViewById(rootView, id);
        if (titleTV == null) {
            return missing(rootView, id);
        }
        id = R.id.negativeBtn;
        // An AppCompatTextView is expected; a different view class under this ID fails with
        // ClassCastException instead of taking the missing path.
        AppCompatTextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
        if (negativeBtn == null) {
            return missing(rootView, id);
        }
        id = R.id.positiveBtn;
        AppCompatTextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
        if (positiveBtn == null) {
            return missing(rootView, id);
        }
        id = R.id.contentTV;
        AppCompatTextView contentTV = ViewBindings.findChildViewById(rootView, id);
        if (contentTV == null) {
            return missing(rootView, id);
        }
        // Built only after all four lookups succeed; the cast assumes a LinearLayout root.
        return new DialogInstructionsBinding((LinearLayout) rootView, titleTV, negativeBtn, positiveBtn, contentTV);
    }

    private static DialogInstructionsBinding missing(View rootView, int id) {
        // Resolves the ID to its resource name so the message says which view is absent, then
        // always throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
