/*
 * Holds typed references to the five named views of the lucky_spin layout, which sit under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up each view by id in a fixed
 * order and builds the binding only when all are found. The first absent id stops it with a
 * NullPointerException naming that id. Callers read the public final fields once inflate or bind
 * returns, and hand getRoot to their screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the lucky_spin layout. */
public final class LuckySpinBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView tvSpinTime;

    @NonNull public final FrameLayout spinRoot;

    @NonNull public final AppCompatImageView ivSpinBg;

    @NonNull public final AppCompatImageView ivSpinAd;

    @NonNull public final ProgressBar loadingBar;

    /**
     * Takes views that were already found, so a direct call skips the presence checks that bind
     * performs.
     */
    public LuckySpinBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvSpinTime,
            @NonNull FrameLayout spinRoot,
            @NonNull AppCompatImageView ivSpinBg,
            @NonNull AppCompatImageView ivSpinAd,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.tvSpinTime = tvSpinTime;
        this.spinRoot = spinRoot;
        this.ivSpinBg = ivSpinBg;
        this.ivSpinAd = ivSpinAd;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckySpinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LuckySpinBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent but
        // leaves attaching to the next step, where the root is added explicitly when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.lucky_spin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckySpinBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvSpinTime;
        // findChildViewById searches the root's descendants, so an id placed on the root itself
        // would not match.
        AppCompatTextView tvSpinTime = ViewBindings.findChildViewById(rootView, id);
        if (tvSpinTime == null) {
            return missing(rootView, id);
        }
        id = R.id.spinRoot;
        FrameLayout spinRoot = ViewBindings.findChildViewById(rootView, id);
        if (spinRoot == null) {
            return missing(rootView, id);
        }
        id = R.id.ivSpinBg;
        AppCompatImageView ivSpinBg = ViewBindings.findChildViewById(rootView, id);
        if (ivSpinBg == null) {
            return missing(rootView, id);
        }
        id = R.id.ivSpinAd;
        AppCompatImageView ivSpinAd = ViewBindings.findChildViewById(rootView, id);
        if (ivSpinAd == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the given root is not a LinearLayout.
        return new LuckySpinBinding((LinearLayout) rootView, tvSpinTime, spinRoot, ivSpinBg, ivSpinAd, loadingBar);
    }

    /**
     * Never returns normally; the declared return type only lets bind write return missing(...).
     * getResourceName turns the int id into its full resource name for the message.
     */
    private static LuckySpinBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
