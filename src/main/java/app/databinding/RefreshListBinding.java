package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the RefreshList layout. */
public final class RefreshListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * backButton and menuButton share a type and are taken back first. Swapping them compiles and
     * wires each name to the other view.
     */
    @NonNull public final AppCompatImageView backButton;

    @NonNull public final AppCompatImageView menuButton;

    @NonNull public final RecyclerView itemList;

    @NonNull public final SwipeRefreshLayout refreshLayout;

    /** The same view as backButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivFollow;
    /** The same view as refreshLayout, under the name the screen's own code uses. */
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    /** The Me tab's first-load view, hidden once the load state is known (not the list). */
    @NonNull public final View recyclerList;

    public RefreshListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView menuButton,
            @NonNull RecyclerView itemList,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.ivFollow = backButton;
        this.swipeRefresh = refreshLayout;
        this.recyclerList = rootLayout.findViewById(R.id.loading_view);
    }

    /**
     * The root is rootLayout, not refreshLayout. The swipe-refresh view is reached through its own
     * field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
