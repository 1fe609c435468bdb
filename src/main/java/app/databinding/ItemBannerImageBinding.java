package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_banner_image layout. */
public final class ItemBannerImageBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final AppCompatImageView ivBannerImage;

    @NonNull public final AppCompatTextView tvBannerName;

    public ItemBannerImageBinding(
            @NonNull CardView rootView,
            @NonNull AppCompatImageView ivBannerImage,
            @NonNull AppCompatTextView tvBannerName) {
        this.rootView = rootView;
        this.ivBannerImage = ivBannerImage;
        this.tvBannerName = tvBannerName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerImageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_banner_image;
        AppCompatImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
        if (ivBannerImage == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_banner_name;
        AppCompatTextView tvBannerName = ViewBindings.findChildViewById(rootView, id);
        if (tvBannerName == null) {
            return missing(rootView, id);
        }
        return new ItemBannerImageBinding((CardView) rootView, ivBannerImage, tvBannerName);
    }

    private static ItemBannerImageBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
