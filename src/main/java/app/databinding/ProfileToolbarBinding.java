package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView;
import com.tallatro.wallpaper.ui.views.ToolBarView;

/**
 * Binds a ConstraintLayout with a profile view, a toolbar, a title and a plain View named
 * divider.
 */
public final class ProfileToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolBarView toolBar;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ProfileScopeView profileView;

    /**
     * profileView comes first and divider last, differing from the field order. Positional
     * callers must follow this list.
     */
    public ProfileToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProfileScopeView profileView, @NonNull ToolBarView toolBar,
            @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.profileView = profileView;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
