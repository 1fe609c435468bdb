/*
 * Gives typed access to the three text views of the dialog_block_confirm layout under a
 * LinearLayout root. Both inflate overloads inflate the layout and delegate to bind. bind resolves
 * messageTV, unblockTV and reportTV in that order and stops at the first one it cannot find.
 * getRoot returns the root that bind cast and stored.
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

/** View binding for the dialog_block_confirm layout. */
public final class DialogBlockConfirmBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView messageTV;

    @NonNull public final AppCompatTextView unblockTV;

    @NonNull public final AppCompatTextView reportTV;

    public DialogBlockConfirmBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView messageTV,
            @NonNull AppCompatTextView unblockTV,
            @NonNull AppCompatTextView reportTV) {
        this.rootView = rootView;
        this.messageTV = messageTV;
        this.unblockTV = unblockTV;
        this.reportTV = reportTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBlockConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlockConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so a true attachToParent is honored by the explicit addView
        // below instead.
        View root = inflater.inflate(R.layout.dialog_block_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBlockConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is checked in field order; the first missing one ends bind through missing(), so
        // later views are not looked up.
        id = R.id.messageTV;
        AppCompatTextView messageTV = ViewBindings.findChildViewById(rootView, id);
        if (messageTV == null) {
            return missing(rootView, id);
        }
        id = R.id.unblockTV;
        AppCompatTextView unblockTV = ViewBindings.findChildViewById(rootView, id);
        if (unblockTV == null) {
            return missing(rootView, id);
        }
        id = R.id.reportTV;
        AppCompatTextView reportTV = ViewBindings.findChildViewById(rootView, id);
        if (reportTV == null) {
            return missing(rootView, id);
        }
        // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
        // otherwise.
        return new DialogBlockConfirmBinding((LinearLayout) rootView, messageTV, unblockTV, reportTV);
    }

    private static DialogBlockConfirmBinding missing(View rootView, int id) {
        // getResourceName turns the int ID into its full package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
