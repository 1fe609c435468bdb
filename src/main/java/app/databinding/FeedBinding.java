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

/** View binding for the feed layout. */
public final class FeedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final View statusPage;

    public FeedBinding(
            @NonNull LinearLayout rootView,
            @NonNull View statusPage) {
        this.rootView = rootView;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.statusPage;
        View statusPage = ViewBindings.findChildViewById(rootView, id);
        if (statusPage == null) {
            return missing(rootView, id);
        }
        return new FeedBinding((LinearLayout) rootView, statusPage);
    }

    private static FeedBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
