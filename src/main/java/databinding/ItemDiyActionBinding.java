/*
 * Binds an item_diy_action view, whose root FrameLayout also serves as the action container, plus
 * a state icon and a label. inflate inflates the view detached, attaches it to the parent on
 * request, and calls bind. bind finds the two children by ID and throws through missing if either
 * is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_diy_action layout. */
public final class ItemDiyActionBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final FrameLayout actionLayout;

    @NonNull public final AppCompatImageView ivActionState;

    @NonNull public final AppCompatTextView tvAction;

    public ItemDiyActionBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout actionLayout,
            @NonNull AppCompatImageView ivActionState,
            @NonNull AppCompatTextView tvAction) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.ivActionState = ivActionState;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiyActionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_diy_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyActionBinding bind(@NonNull View rootView) {
        int id;
        // actionLayout is the root itself, not a child looked up by ID, so rootView and
        // actionLayout in the resulting binding are the same object. The cast throws
        // ClassCastException if the root is not a FrameLayout.
        FrameLayout actionLayout = (FrameLayout) rootView;
        id = R.id.iv_action_state;
        // Children are checked in order, state icon first, so when both are missing the error
        // names iv_action_state.
        AppCompatImageView ivActionState = ViewBindings.findChildViewById(rootView, id);
        if (ivActionState == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_action;
        AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
        if (tvAction == null) {
            return missing(rootView, id);
        }
        return new ItemDiyActionBinding((FrameLayout) rootView, actionLayout, ivActionState, tvAction);
    }

    /**
     * Turns the ID into its resource name for the exception message; it never returns normally.
     */
    private static ItemDiyActionBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
