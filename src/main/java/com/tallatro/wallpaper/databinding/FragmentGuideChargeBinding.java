/*
 * Binds the fragment_guide_charge layout, a LinearLayout root with one required
 * LottieAnimationView child. inflate creates the view tree detached and attaches it to the parent
 * only when asked. It then calls bind, which throws if guideAnime is missing.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_guide_charge layout. */
public final class FragmentGuideChargeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LottieAnimationView guideAnime;

    public FragmentGuideChargeBinding(
            @NonNull LinearLayout rootView,
            @NonNull LottieAnimationView guideAnime) {
        this.rootView = rootView;
        this.guideAnime = guideAnime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideChargeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects; with true the inflater would return the parent.
        View root = inflater.inflate(R.layout.fragment_guide_charge, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideChargeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.guideAnime;
        LottieAnimationView guideAnime = ViewBindings.findChildViewById(rootView, id);
        if (guideAnime == null) {
            return missing(rootView, id);
        }
        // Fails with ClassCastException if the root element is not a LinearLayout.
        return new FragmentGuideChargeBinding((LinearLayout) rootView, guideAnime);
    }

    /**
     * Always throws a NullPointerException naming the absent id; in this class only guideAnime can
     * reach it.
     */
    private static FragmentGuideChargeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
