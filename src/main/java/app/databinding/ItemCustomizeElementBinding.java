/*
 * Binds the item_customize_element layout, a FrameLayout root holding a selection mark, a
 * thumbnail, two CircleViewLayout views and a progress bar. bind resolves all five children by id
 * in field order and fails fast on the first absent one through missing; inflate builds the tree
 * first and then calls bind. loadingAlpha and viewLayout share a type, so only their ids keep them
 * apart.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.views.CircleViewLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_customize_element layout. */
public final class ItemCustomizeElementBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final AppCompatImageView ivSelect;

    @NonNull public final AppCompatImageView ivThumb;

    @NonNull public final CircleViewLayout loadingAlpha;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final CircleViewLayout viewLayout;

    /**
     * Takes views that were already found and keeps them as they are. It does no lookup or check,
     * so a caller using it directly must pass views from the same tree.
     */
    public ItemCustomizeElementBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivSelect,
            @NonNull AppCompatImageView ivThumb,
            @NonNull CircleViewLayout loadingAlpha,
            @NonNull ProgressBar loadingBar,
            @NonNull CircleViewLayout viewLayout) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.ivThumb = ivThumb;
        this.loadingAlpha = loadingAlpha;
        this.loadingBar = loadingBar;
        this.viewLayout = viewLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomizeElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomizeElementBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent passed here only shapes layout params; the view joins the parent only through
        // the addView call below.
        View root = inflater.inflate(R.layout.item_customize_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomizeElementBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivSelect;
        AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
        if (ivSelect == null) {
            return missing(rootView, id);
        }
        id = R.id.ivThumb;
        AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
        if (ivThumb == null) {
            return missing(rootView, id);
        }
        // loadingAlpha and viewLayout are both CircleViewLayout. Swapping their ids would still
        // compile and bind without error, but it would wire the wrong views.
        id = R.id.loadingAlpha;
        CircleViewLayout loadingAlpha = ViewBindings.findChildViewById(rootView, id);
        if (loadingAlpha == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        id = R.id.viewLayout;
        CircleViewLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
        if (viewLayout == null) {
            return missing(rootView, id);
        }
        // Reached only after all five lookups succeed.
        return new ItemCustomizeElementBinding((FrameLayout) rootView, ivSelect, ivThumb, loadingAlpha, loadingBar, viewLayout);
    }

    private static ItemCustomizeElementBinding missing(View rootView, int id) {
        // getResourceName turns the numeric id back into its resource name, so the message names
        // the view rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
