/*
 * Binds the fragment_customize_free layout: a LinearLayout root and three children that are all
 * held as plain View. inflate creates the tree and calls bind. bind resolves freeAd, noThank and
 * adBottomView in that order and throws at the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_customize_free layout. */
public final class FragmentCustomizeFreeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Held as plain View, so the layout can use any view type under this ID.
     */
    @NonNull public final View freeAd;

    @NonNull public final View noThank;

    @NonNull public final View adBottomView;

    public FragmentCustomizeFreeBinding(
            @NonNull LinearLayout rootView,
            @NonNull View freeAd,
            @NonNull View noThank,
            @NonNull View adBottomView) {
        this.rootView = rootView;
        this.freeAd = freeAd;
        this.noThank = noThank;
        this.adBottomView = adBottomView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomizeFreeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomizeFreeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout root. Attaching follows only on request and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_customize_free, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomizeFreeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.freeAd;
        View freeAd = ViewBindings.findChildViewById(rootView, id);
        if (freeAd == null) {
            return missing(rootView, id);
        }
        id = R.id.noThank;
        View noThank = ViewBindings.findChildViewById(rootView, id);
        if (noThank == null) {
            return missing(rootView, id);
        }
        id = R.id.adBottomView;
        // The same R.id.adBottomView constant is used by DoubleRewardCoinBinding. Each binding
        // searches only below its own root, so a shared ID does not make the lookups clash.
        View adBottomView = ViewBindings.findChildViewById(rootView, id);
        if (adBottomView == null) {
            return missing(rootView, id);
        }
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new FragmentCustomizeFreeBinding((LinearLayout) rootView, freeAd, noThank, adBottomView);
    }

    /**
     * Never returns normally. It throws a NullPointerException that names the absent ID's
     * resource.
     */
    private static FragmentCustomizeFreeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
