/*
 * Inflates or wraps the layout for the DIY background editor and exposes its ConstraintLayout root
 * and six required child views as final fields. Two of these are custom views from the app's own
 * packages. Both inflate overloads delegate to bind. bind finds each child by ID in a fixed order
 * and throws through missing, naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_diy_edit_bg layout. */
public final class ActivityDiyEditBgBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final PhotoMakerView makerView;

    @NonNull public final FrameLayout menuContent;

    @NonNull public final RecyclerView recyclerMenu;

    @NonNull public final DiyToolBarView toolbar;

    /**
     * Typed as a plain View, so whatever view type carries this ID in the layout is accepted.
     */
    @NonNull public final View viewMenuControl;

    public ActivityDiyEditBgBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull PhotoMakerView makerView,
            @NonNull FrameLayout menuContent,
            @NonNull RecyclerView recyclerMenu,
            @NonNull DiyToolBarView toolbar,
            @NonNull View viewMenuControl) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.makerView = makerView;
        this.menuContent = menuContent;
        this.recyclerMenu = recyclerMenu;
        this.toolbar = toolbar;
        this.viewMenuControl = viewMenuControl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiyEditBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiyEditBgBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root for bind; with true it would
        // return the parent.
        View root = inflater.inflate(R.layout.activity_diy_edit_bg, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiyEditBgBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so that missing can name the exact view that was not
        // found.
        int id;
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.makerView;
        // The found view is cast to the declared type when it is assigned, so a view of another
        // class under this ID throws ClassCastException rather than reporting it missing.
        PhotoMakerView makerView = ViewBindings.findChildViewById(rootView, id);
        if (makerView == null) {
            return missing(rootView, id);
        }
        id = R.id.menuContent;
        FrameLayout menuContent = ViewBindings.findChildViewById(rootView, id);
        if (menuContent == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerMenu;
        RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
        if (recyclerMenu == null) {
            return missing(rootView, id);
        }
        id = R.id.toolbar;
        DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.viewMenuControl;
        View viewMenuControl = ViewBindings.findChildViewById(rootView, id);
        if (viewMenuControl == null) {
            return missing(rootView, id);
        }
        // Requires the layout's root to be a ConstraintLayout, or the cast throws.
        return new ActivityDiyEditBgBinding((ConstraintLayout) rootView, adLayout, makerView, menuContent, recyclerMenu, toolbar, viewMenuControl);
    }

    private static ActivityDiyEditBgBinding missing(View rootView, int id) {
        // Reports the failing ID by its resource name, not its number, in the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
