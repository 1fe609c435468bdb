/*
 * Holds a constraint layout with a toolbar, a search input and a title. The constructor stores
 * them, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;

public final class ToolbarSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolBarView toolBar;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The search input comes before the toolbar, unlike the field order, so positional callers
     * must follow this parameter list.
     */
    public ToolbarSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText searchInput,
            @NonNull ToolBarView toolBar, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
