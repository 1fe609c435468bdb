/*
 * Binds the category_content_activity layout to typed fields. inflate builds it from that layout
 * id and hands the root to bind, which looks up the error group, list, progress bar, retry text
 * and toolbar in that order and wraps them with the root. Any absent id ends binding with an
 * exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the category_content_activity layout. */
public final class ActivityCategoryContentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group is a view with an id in the tree, so bind finds it by id like any
     * other view.
     */
    @NonNull public final Group errorGroup;

    @NonNull public final RecyclerView listRV;

    @NonNull public final ProgressBar loadingPb;

    @NonNull public final TextView retryTV;

    @NonNull public final Toolbar toolbar;

    public ActivityCategoryContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group errorGroup,
            @NonNull RecyclerView listRV,
            @NonNull ProgressBar loadingPb,
            @NonNull TextView retryTV,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.errorGroup = errorGroup;
        this.listRV = listRV;
        this.loadingPb = loadingPb;
        this.retryTV = retryTV;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false whatever the argument, then added by hand; passing
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.category_content_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoryContentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.errorGroup;
        // Each result is cast to its field type at assignment, so a view of another class under
        // this id throws ClassCastException rather than returning null.
        Group errorGroup = ViewBindings.findChildViewById(rootView, id);
        if (errorGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.listRV;
        RecyclerView listRV = ViewBindings.findChildViewById(rootView, id);
        if (listRV == null) {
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
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        // All five views were found; the root must itself be a ConstraintLayout for this cast.
        return new ActivityCategoryContentBinding((ConstraintLayout) rootView, errorGroup, listRV, loadingPb, retryTV, toolbar);
    }

    /**
     * Reached only on a missing view; getResourceName gives the full name, package:id/entry, so
     * the message shows, for example, which of listRV or retryTV was absent.
     */
    private static ActivityCategoryContentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
