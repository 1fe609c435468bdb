/*
 * Gives typed access to the views of the dialog_fragment_general_hint layout: an image, a
 * FrameLayout and two text views beneath a LinearLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child by ID and either returns a complete
 * binding or throws, naming the first absent ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_fragment_general_hint layout. */
public final class DialogFragmentGeneralHintBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView ivBgGeneral;

    /**
     * The field name matches the layout ID R.id.layout that bind looks up.
     */
    @NonNull public final FrameLayout layout;

    @NonNull public final AppCompatTextView tvContent;

    @NonNull public final AppCompatTextView tvOk;

    public DialogFragmentGeneralHintBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivBgGeneral,
            @NonNull FrameLayout layout,
            @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvOk) {
        this.rootView = rootView;
        this.ivBgGeneral = ivBgGeneral;
        this.layout = layout;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentGeneralHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no parent-derived layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentGeneralHintBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the returned view is the layout root; attachment, if asked
        // for, follows via addView.
        View root = inflater.inflate(R.layout.dialog_fragment_general_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentGeneralHintBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivBgGeneral;
        // Returns null, not an exception, when no descendant of the root has this ID, which is why
        // each result is checked.
        AppCompatImageView ivBgGeneral = ViewBindings.findChildViewById(rootView, id);
        if (ivBgGeneral == null) {
            return missing(rootView, id);
        }
        id = R.id.layout;
        FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
        if (layout == null) {
            return missing(rootView, id);
        }
        id = R.id.tvContent;
        AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            return missing(rootView, id);
        }
        id = R.id.tvOk;
        AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
        if (tvOk == null) {
            return missing(rootView, id);
        }
        // The root cast needs a LinearLayout root and throws ClassCastException otherwise.
        return new DialogFragmentGeneralHintBinding((LinearLayout) rootView, ivBgGeneral, layout, tvContent, tvOk);
    }

    private static DialogFragmentGeneralHintBinding missing(View rootView, int id) {
        // The message uses getResourceName, so it shows the ID's resource name rather than its
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
