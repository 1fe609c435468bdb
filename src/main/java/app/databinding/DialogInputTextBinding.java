/*
 * Gives typed access to the six views of the dialog_input_text layout: four text views, an
 * editable text field and a plain View, under a LinearLayout root. Both inflate overloads inflate
 * the layout and hand its root to bind. bind resolves the views by ID in field order and throws on
 * the first one not found. Callers read the public fields after creation; the class holds no other
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_input_text layout. */
public final class DialogInputTextBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView tvTitle;

    @NonNull public final AppCompatTextView tvOk;

    @NonNull public final AppCompatEditText editContent;

    @NonNull public final AppCompatTextView tvIndicator;

    /**
     * Kept as a plain View, so only View methods apply without a cast.
     */
    @NonNull public final View blocking;

    @NonNull public final AppCompatTextView tvCancel;

    public DialogInputTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvOk,
            @NonNull AppCompatEditText editContent,
            @NonNull AppCompatTextView tvIndicator,
            @NonNull View blocking,
            @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvOk = tvOk;
        this.editContent = editContent;
        this.tvIndicator = tvIndicator;
        this.blocking = blocking;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached tree with no parent layout params; add getRoot() to a container to
        // show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout's root, as bind expects.
        View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.tvOk;
        AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
        if (tvOk == null) {
            return missing(rootView, id);
        }
        id = R.id.editContent;
        // Typed as AppCompatEditText; a view of another class under this ID throws
        // ClassCastException at this assignment.
        AppCompatEditText editContent = ViewBindings.findChildViewById(rootView, id);
        if (editContent == null) {
            return missing(rootView, id);
        }
        id = R.id.tvIndicator;
        AppCompatTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
        if (tvIndicator == null) {
            return missing(rootView, id);
        }
        id = R.id.blocking;
        View blocking = ViewBindings.findChildViewById(rootView, id);
        if (blocking == null) {
            return missing(rootView, id);
        }
        // Checked last, so tvCancel is reported only when the five earlier views exist.
        id = R.id.tvCancel;
        AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            return missing(rootView, id);
        }
        // The cast requires a LinearLayout root and throws ClassCastException for any other root
        // type.
        return new DialogInputTextBinding((LinearLayout) rootView, tvTitle, tvOk, editContent, tvIndicator, blocking, tvCancel);
    }

    private static DialogInputTextBinding missing(View rootView, int id) {
        // Converts the int ID into its resource name for the exception message before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
