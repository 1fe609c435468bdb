/*
 * Binds a list layout with a RecyclerView, a ProgressBar and a ToolBarView under a
 * ConstraintLayout root. Only references are kept: the caller sets the list's adapter and toggles
 * the progress bar, and getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;

/** View binding for the ListWithToolbar layout. */
public final class ListWithToolbarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final RecyclerView recyclerView;

    /**
     * toolBar is the app's own ToolBarView, not a platform Toolbar.
     */
    @NonNull public final ToolBarView toolBar;

    public ListWithToolbarBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull ToolBarView toolBar) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
