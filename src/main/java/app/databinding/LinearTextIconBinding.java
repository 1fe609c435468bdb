/*
 * Holds a linear layout with a framed icon, a title and a subtitle. The constructor stores the
 * references, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextIconBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Order is root, title, frame, subtitle, icon. The two text views share a type, so swapping
     * title and subtitle compiles but puts text in the wrong place.
     */
    public LinearTextIconBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull FrameLayout frameLayout,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
