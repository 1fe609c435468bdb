/*
 * Binds the fragment_child_anim layout to a FrameLayout root holding a ChargeAnimLayout, an image
 * view and a progress bar. inflate builds the tree and hands the root to bind, which looks up each
 * view in turn and throws NullPointerException for the first one absent, so a returned binding has
 * all three fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.widget.ChargeAnimLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_child_anim layout. */
public final class ChargeGuideBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ChargeAnimLayout chargeAnimLayout;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final ProgressBar loadingBar;

    public ChargeGuideBinding(
            @NonNull FrameLayout rootView,
            @NonNull ChargeAnimLayout chargeAnimLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.chargeAnimLayout = chargeAnimLayout;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, for when the caller adds the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeGuideBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; attachToParent true
        // needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_child_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeGuideBinding bind(@NonNull View rootView) {
        // Order is chargeAnimLayout, imageView, loadingBar; if both imageView and loadingBar are
        // missing, only imageView is reported.
        int id;
        id = R.id.chargeAnimLayout;
        ChargeAnimLayout chargeAnimLayout = ViewBindings.findChildViewById(rootView, id);
        if (chargeAnimLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        // The root must be a FrameLayout, the type getRoot returns, or this cast throws
        // ClassCastException after all three lookups succeed.
        return new ChargeGuideBinding((FrameLayout) rootView, chargeAnimLayout, imageView, loadingBar);
    }

    /**
     * Always throws NullPointerException naming the id by its full resource name; the return type
     * only lets bind write return missing(...).
     */
    private static ChargeGuideBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
