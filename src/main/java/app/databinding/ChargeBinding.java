/*
 * Binds the fragment_category layout to a ConstraintLayout root holding a RecyclerView, a
 * ConstraintLayout Group, a progress bar, a retry text view and a ToolBarLayout. Both inflate
 * overloads end in bind, which looks up the five views in order and throws NullPointerException
 * naming the first id it cannot find. A returned binding therefore has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_category layout. */
public final class ChargeBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final RecyclerView categoriesRV;

    /**
     * A constraint Group applies its visibility to the views it references, so changing this one
     * shows or hides all of them together.
     */
    @NonNull public final Group errorGroup;

    @NonNull public final ProgressBar loadingPb;

    @NonNull public final TextView retryTV;

    @NonNull public final ToolBarLayout tool_layout;

    public ChargeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView categoriesRV,
            @NonNull Group errorGroup,
            @NonNull ProgressBar loadingPb,
            @NonNull TextView retryTV,
            @NonNull ToolBarLayout tool_layout) {
        this.rootView = rootView;
        this.categoriesRV = categoriesRV;
        this.errorGroup = errorGroup;
        this.loadingPb = loadingPb;
        this.retryTV = retryTV;
        this.tool_layout = tool_layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, for when the caller adds the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; with attachToParent
        // true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeBinding bind(@NonNull View rootView) {
        // Order is categoriesRV, errorGroup, loadingPb, retryTV, tool_layout; if, say, both
        // loadingPb and tool_layout are absent, only loadingPb is named, because the method throws
        // at the first gap.
        int id;
        id = R.id.categoriesRV;
        RecyclerView categoriesRV = ViewBindings.findChildViewById(rootView, id);
        if (categoriesRV == null) {
            return missing(rootView, id);
        }
        id = R.id.errorGroup;
        Group errorGroup = ViewBindings.findChildViewById(rootView, id);
        if (errorGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingPb;
        ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
        if (loadingPb == null) {
            return missing(rootView, id);
        }
        id = R.id.retryTV;
        TextView retryTV = ViewBindings.findChildViewById(rootView, id);
        if (retryTV == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_layout;
        ToolBarLayout tool_layout = ViewBindings.findChildViewById(rootView, id);
        if (tool_layout == null) {
            return missing(rootView, id);
        }
        // The root must be a ConstraintLayout, the type getRoot returns, or this cast throws
        // ClassCastException.
        return new ChargeBinding((ConstraintLayout) rootView, categoriesRV, errorGroup, loadingPb, retryTV, tool_layout);
    }

    /**
     * Always throws NullPointerException with the id's full resource name; the return type only
     * lets bind write return missing(...).
     */
    private static ChargeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
