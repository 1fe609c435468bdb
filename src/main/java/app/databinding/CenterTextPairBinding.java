/*
 * Groups a layout's two centred text blocks, each paired with an icon, under a FrameLayout root.
 * The constructor stores what it is given, and getRoot returns that frame, so the frame, not
 * either text layout, is what gets attached to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

/** View binding for the CenterTextPair layout. */
public final class CenterTextPairBinding implements ViewBinding {
    @NonNull public final FrameLayout rootFrame;

    @NonNull public final CenterTextLayout leftTextLayout;

    @NonNull public final CenterTextLayout rightTextLayout;

    @NonNull public final AppCompatImageView leftIcon;

    @NonNull public final AppCompatImageView rightIcon;

    /**
     * The left and right views share types, so a swapped pair still compiles and binds each side
     * to the other's view.
     */
    public CenterTextPairBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull CenterTextLayout leftTextLayout,
            @NonNull CenterTextLayout rightTextLayout,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon) {
        this.rootFrame = rootFrame;
        this.leftTextLayout = leftTextLayout;
        this.rightTextLayout = rightTextLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
