/*
 * Binds an existing ConstraintLayout and its retry view; this binding is built only from a view
 * that has already been inflated. bind looks up the child by ID and fails fast when it is absent,
 * instead of producing a binding with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for a view group that another layout holds. */
public final class ErrorViewBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView retryBtn;

    public ErrorViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView retryBtn) {
        this.rootView = rootView;
        this.retryBtn = retryBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.retryBtn;
        // findChildViewById searches beneath rootView, not rootView itself; a null result means no
        // descendant carries this ID.
        TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
        if (retryBtn == null) {
            return missing(rootView, id);
        }
        return new ErrorViewBinding((ConstraintLayout) rootView, retryBtn);
    }

    /**
     * Always throws; the binding return type only lets bind write return missing(...). The message
     * carries the resource name in package:type/entry form, ending in id/retryBtn.
     */
    private static ErrorViewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
