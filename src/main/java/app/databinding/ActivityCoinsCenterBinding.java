/*
 * Data binding for activity_coins_center. It looks up the list and toolbar once in its constructor
 * and holds two variables, vm and view, which callers set and read back.
 */
package app.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** Data binding for the activity_coins_center layout; its variables are the screen's vm and view. */
public class ActivityCoinsCenterBinding extends BindingBase {
    @NonNull public final RecyclerView rvContent;

    @NonNull public final Toolbar toolbar;

    @Nullable private ViewModel vm;

    @Nullable private Activity view;

    /**
     * DataBinderMapperImpl passes its component here; bind passes null.
     */
    public ActivityCoinsCenterBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.rvContent = root.findViewById(R.id.rvContent);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @Nullable
    public ViewModel getVm() {
        return vm;
    }

    /**
     * Only stores the value: nothing in this class reads vm or updates views when it changes, and
     * setView works the same way.
     */
    public void setVm(@Nullable ViewModel vm) {
        this.vm = vm;
    }

    @Nullable
    public Activity getView() {
        return view;
    }

    public void setView(@Nullable Activity view) {
        this.view = view;
    }

    @NonNull
    public static ActivityCoinsCenterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coins_center, parent, false);
        // With a null parent the root stays unattached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoinsCenterBinding bind(@NonNull View rootView) {
        // Makes a new binding on each call, so binding the same root twice gives two objects with
        // separate vm and view.
        return new ActivityCoinsCenterBinding(null, rootView);
    }
}
