package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

/** View binding for the CheckableToolbar layout. */
public final class CheckableToolbarBinding implements ViewBinding {
    /**
     * Each view is held in a final field set once in the constructor and never reassigned.
     */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppCompatCheckBox checkBox;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final CenterTextLayout leftTextLayout;

    /**
     * leftTextLayout and rightTextLayout share a type, so passing them swapped still compiles and
     * binds each name to the other view.
     */
    @NonNull public final CenterTextLayout rightTextLayout;

    @NonNull public final Toolbar toolbar;

    @NonNull public final AppCompatTextView titleText;

    /** The same view as checkBox, under the name the screen's own code uses. */
    @NonNull public final AppCompatCheckBox checkboxProtocol;
    /** The same view as imageView, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivLogoAction;
    /** The same view as leftTextLayout, under the name the screen's own code uses. */
    @NonNull public final CenterTextLayout loginFacebook;
    /** The same view as rightTextLayout, under the name the screen's own code uses. */
    @NonNull public final CenterTextLayout loginGoogle;
    /** The same view as toolbar, under the name the screen's own code uses. */
    @NonNull public final Toolbar toolBar;
    /** The same view as titleText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView tvLoginProtocol;

    public CheckableToolbarBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatImageView imageView,
            @NonNull CenterTextLayout leftTextLayout,
            @NonNull CenterTextLayout rightTextLayout,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.leftTextLayout = leftTextLayout;
        this.rightTextLayout = rightTextLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.checkboxProtocol = checkBox;
        this.ivLogoAction = imageView;
        this.loginFacebook = leftTextLayout;
        this.loginGoogle = rightTextLayout;
        this.toolBar = toolbar;
        this.tvLoginProtocol = titleText;
    }

    /**
     * The view to attach is rootLayout, not toolbar or any other field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
