/*
 * Binds layout_action_view: a text and an action logo under a LinearLayout root. inflate creates
 * the view detached, attaches it on request and calls bind. bind looks up tvText and then
 * ivActionLogo, and throws through missing if either is absent. The constructor stores the logo
 * twice, so icon and ivActionLogo always refer to one view, and a change made through either field
 * shows in both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the layout_action_view layout. */
public final class LayoutActionViewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView tvText;

    @NonNull public final AppCompatImageView ivActionLogo;

    /** The same view as ivActionLogo, under the name some callers use. */
    @NonNull public final AppCompatImageView icon;

    public LayoutActionViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvText,
            @NonNull AppCompatImageView ivActionLogo) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.ivActionLogo = ivActionLogo;
        // icon needs no separate lookup: it aliases ivActionLogo, so the layout needs no extra ID
        // for it.
        this.icon = ivActionLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_action_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionViewBinding bind(@NonNull View rootView) {
        int id;
        // tvText is checked first; if both IDs are missing, the error names tvText.
        id = R.id.tvText;
        AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            return missing(rootView, id);
        }
        id = R.id.ivActionLogo;
        AppCompatImageView ivActionLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivActionLogo == null) {
            return missing(rootView, id);
        }
        return new LayoutActionViewBinding((LinearLayout) rootView, tvText, ivActionLogo);
    }

    /**
     * Always throws, reporting the resource name of the ID that was not found.
     */
    private static LayoutActionViewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
