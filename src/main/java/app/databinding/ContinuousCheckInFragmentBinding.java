package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the continuous_check_in_fragment layout. */
public final class ContinuousCheckInFragmentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView lightIV;

    @NonNull public final FrameLayout fakeCoinsEntryLayout;

    @NonNull public final RecyclerView continuousCheckTasksRV;

    @NonNull public final AppCompatImageView animIV;

    @NonNull public final AppCompatImageView anim2IV;

    @NonNull public final AppCompatImageView anim3IV;

    @NonNull public final AppCompatImageView anim4IV;

    @NonNull public final AppCompatImageView anim5IV;

    @NonNull public final AppCompatCheckBox continuousCheckInCta;

    @NonNull public final AppCompatImageView closeIV;

    public ContinuousCheckInFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView lightIV,
            @NonNull FrameLayout fakeCoinsEntryLayout,
            @NonNull RecyclerView continuousCheckTasksRV,
            @NonNull AppCompatImageView animIV,
            @NonNull AppCompatImageView anim2IV,
            @NonNull AppCompatImageView anim3IV,
            @NonNull AppCompatImageView anim4IV,
            @NonNull AppCompatImageView anim5IV,
            @NonNull AppCompatCheckBox continuousCheckInCta,
            @NonNull AppCompatImageView closeIV) {
        this.rootView = rootView;
        this.lightIV = lightIV;
        this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
        this.continuousCheckTasksRV = continuousCheckTasksRV;
        this.animIV = animIV;
        this.anim2IV = anim2IV;
        this.anim3IV = anim3IV;
        this.anim4IV = anim4IV;
        this.anim5IV = anim5IV;
        this.continuousCheckInCta = continuousCheckInCta;
        this.closeIV = closeIV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinuousCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContinuousCheckInFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.continuous_check_in_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContinuousCheckInFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.lightIV;
        AppCompatImageView lightIV = ViewBindings.findChildViewById(rootView, id);
        if (lightIV == null) {
            return missing(rootView, id);
        }
        id = R.id.fakeCoinsEntryLayout;
        FrameLayout fakeCoinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
        if (fakeCoinsEntryLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.continuousCheckTasksRV;
        RecyclerView continuousCheckTasksRV = ViewBindings.findChildViewById(rootView, id);
        if (continuousCheckTasksRV == null) {
            return missing(rootView, id);
        }
        id = R.id.animIV;
        AppCompatImageView animIV = ViewBindings.findChildViewById(rootView, id);
        if (animIV == null) {
            return missing(rootView, id);
        }
        id = R.id.anim2IV;
        AppCompatImageView anim2IV = ViewBindings.findChildViewById(rootView, id);
        if (anim2IV == null) {
            return missing(rootView, id);
        }
        id = R.id.anim3IV;
        AppCompatImageView anim3IV = ViewBindings.findChildViewById(rootView, id);
        if (anim3IV == null) {
            return missing(rootView, id);
        }
        id = R.id.anim4IV;
        AppCompatImageView anim4IV = ViewBindings.findChildViewById(rootView, id);
        if (anim4IV == null) {
            return missing(rootView, id);
        }
        id = R.id.anim5IV;
        AppCompatImageView anim5IV = ViewBindings.findChildViewById(rootView, id);
        if (anim5IV == null) {
            return missing(rootView, id);
        }
        id = R.id.continuousCheckInCta;
        AppCompatCheckBox continuousCheckInCta = ViewBindings.findChildViewById(rootView, id);
        if (continuousCheckInCta == null) {
            return missing(rootView, id);
        }
        id = R.id.closeIV;
        AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
        if (closeIV == null) {
            return missing(rootView, id);
        }
        return new ContinuousCheckInFragmentBinding((LinearLayout) rootView, lightIV, fakeCoinsEntryLayout, continuousCheckTasksRV, animIV, anim2IV, anim3IV, anim4IV, anim5IV, continuousCheckInCta, closeIV);
    }

    private static ContinuousCheckInFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
