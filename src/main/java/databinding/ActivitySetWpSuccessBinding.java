/*
 * Gives typed access to the ConstraintLayout root of the activity_set_wp_success layout and three
 * of its children. The inflate overloads build the view tree and pass its root to bind, which
 * looks up each required child by ID and then builds the immutable holder. A missing child stops
 * binding through missing, so any instance that is returned holds all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_set_wp_success layout. */
public final class ActivitySetWpSuccessBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FloatingActionButton btnHistory;

    @NonNull public final RecyclerView recyclerList;

    @NonNull public final Toolbar toolbar;

    public ActivitySetWpSuccessBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton btnHistory,
            @NonNull RecyclerView recyclerList,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnHistory = btnHistory;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetWpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetWpSuccessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for
        // that parent without adding the view. Adding happens below only when asked, and a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_set_wp_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetWpSuccessBinding bind(@NonNull View rootView) {
        int id;
        // IDs are checked in field order (btn_history, then recycler_list, then toolbar), so when
        // several views are absent the error names the first of them.
        id = R.id.btn_history;
        FloatingActionButton btnHistory = ViewBindings.findChildViewById(rootView, id);
        if (btnHistory == null) {
            return missing(rootView, id);
        }
        id = R.id.recycler_list;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ActivitySetWpSuccessBinding((ConstraintLayout) rootView, btnHistory, recyclerList, toolbar);
    }

    /**
     * Declared to return the binding type so bind can write return missing(...), but it never
     * returns. It always throws, naming the absent view by the full resource name from
     * getResourceName.
     */
    private static ActivitySetWpSuccessBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
