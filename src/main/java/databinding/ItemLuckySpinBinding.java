/*
 * Wraps the LinearLayout root of item_lucky_spin, with no child fields. The only inflate overload
 * takes a parent, inflates the view detached, and hands the root to bind, which casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_lucky_spin layout. */
public final class ItemLuckySpinBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    public ItemLuckySpinBinding(@NonNull LinearLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLuckySpinBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lucky_spin, parent, false);
        // Adding is skipped when parent is null, so attachToParent true with no parent returns a
        // detached view instead of failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLuckySpinBinding bind(@NonNull View rootView) {
        return new ItemLuckySpinBinding((LinearLayout) rootView);
    }
}
