/*
 * Wraps an item_diy_action_title view whose root is itself the text view, so the binding has no
 * child fields and getRoot returns that text view. inflate creates the view detached and adds it
 * to the parent when asked; bind only casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_diy_action_title layout. */
public final class ItemDiyActionTitleBinding implements ViewBinding {
    @NonNull private final AppCompatTextView rootView;

    public ItemDiyActionTitleBinding(
            @NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyActionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiyActionTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_diy_action_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyActionTitleBinding bind(@NonNull View rootView) {
        // No ID lookup happens, so nothing can be reported missing; a root of another type fails
        // here with ClassCastException.
        return new ItemDiyActionTitleBinding((AppCompatTextView) rootView);
    }
}
