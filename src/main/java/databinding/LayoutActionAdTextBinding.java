/*
 * Binds layout_action_ad_text: a text, an action icon, the row that holds them and a progress bar,
 * all under a LinearLayout root. inflate creates the view detached, adds it to the parent when
 * asked, and passes it to bind. bind resolves the four children in field order and throws through
 * missing at the first absent ID. It constructs the binding only when all four exist, so a binding
 * returned by bind has no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the layout_action_ad_text layout. */
public final class LayoutActionAdTextBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView tvText;

    @NonNull public final AppCompatImageView ivAction;

    @NonNull public final LinearLayout llTextAction;

    @NonNull public final ProgressBar loadingBar;

    public LayoutActionAdTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvText,
            @NonNull AppCompatImageView ivAction,
            @NonNull LinearLayout llTextAction,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.ivAction = ivAction;
        this.llTextAction = llTextAction;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionAdTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionAdTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and is done by hand afterward, so root is always the inflated
        // LinearLayout that bind casts.
        View root = inflater.inflate(R.layout.layout_action_ad_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionAdTextBinding bind(@NonNull View rootView) {
        // The lookups do not depend on each other, so their order only decides which ID is named
        // when several are missing: tvText, then ivAction, then llTextAction, then loadingBar.
        int id;
        id = R.id.tvText;
        AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            return missing(rootView, id);
        }
        id = R.id.ivAction;
        AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
        if (ivAction == null) {
            return missing(rootView, id);
        }
        id = R.id.llTextAction;
        // llTextAction is found by ID below the root, so it is a nested LinearLayout and not
        // rootView itself.
        LinearLayout llTextAction = ViewBindings.findChildViewById(rootView, id);
        if (llTextAction == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        // The root cast happens last, after all four children are confirmed.
        return new LayoutActionAdTextBinding((LinearLayout) rootView, tvText, ivAction, llTextAction, loadingBar);
    }

    /**
     * Always throws a NullPointerException with the resource name of id.
     */
    private static LayoutActionAdTextBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
