package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_coins_center layout. */
public final class ActivityCoinsCenterBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView rvContent;

    @NonNull public final Toolbar toolbar;

    public ActivityCoinsCenterBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView rvContent,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoinsCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoinsCenterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coins_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoinsCenterBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rvContent;
        RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
        if (rvContent == null) {
            return missing(rootView, id);
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        return new ActivityCoinsCenterBinding((LinearLayout) rootView, rvContent, toolbar);
    }

    private static ActivityCoinsCenterBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
