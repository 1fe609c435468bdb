package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the continuous_check_in layout. */
public final class BannerBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final RecyclerView subTaskRecycler;

    public BannerBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView subTaskRecycler) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subTaskRecycler = subTaskRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.continuous_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.subTaskRecycler;
        RecyclerView subTaskRecycler = ViewBindings.findChildViewById(rootView, id);
        if (subTaskRecycler == null) {
            return missing(rootView, id);
        }
        return new BannerBinding((LinearLayout) rootView, titleText, subTaskRecycler);
    }

    private static BannerBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
