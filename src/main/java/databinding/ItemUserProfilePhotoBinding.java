/*
 * Binds item_user_profile_photo: a FrameLayout holding an edit icon and a circular photo view.
 * inflate inflates the view detached, attaches it on request, then calls bind. bind resolves the
 * edit icon and then the photo by ID, throwing through missing at the first one it cannot find. It
 * builds the binding only once both are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.CircleImageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_user_profile_photo layout. */
public final class ItemUserProfilePhotoBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final AppCompatImageView ivEditPhoto;

    @NonNull public final CircleImageView ivPhoto;

    public ItemUserProfilePhotoBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivEditPhoto,
            @NonNull CircleImageView ivPhoto) {
        this.rootView = rootView;
        this.ivEditPhoto = ivEditPhoto;
        this.ivPhoto = ivPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfilePhotoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_profile_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserProfilePhotoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a failure reports the exact ID just searched.
        id = R.id.iv_edit_photo;
        AppCompatImageView ivEditPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivEditPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_photo;
        // Reached only if iv_edit_photo was found; if both are absent, the message names
        // iv_edit_photo.
        CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
            return missing(rootView, id);
        }
        return new ItemUserProfilePhotoBinding((FrameLayout) rootView, ivEditPhoto, ivPhoto);
    }

    /**
     * Converts the ID to its resource name and throws; it has no normal return.
     */
    private static ItemUserProfilePhotoBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
