/*
 * Inflates or wraps the fragment_information layout and gathers its ConstraintLayout root with
 * eight required children: two image views, a plain touch view and five text views. Both inflate
 * overloads delegate to bind, which finds the children one by one by id and hands them to the
 * constructor. If an id is absent, bind aborts at the first such id through missing. The fields
 * are final and public, so callers read the views directly, and the binding holds no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.CircleImageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_information layout. */
public final class FragmentInformationBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView ivCopy;

    @NonNull public final CircleImageView ivPhoto;

    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull public final View touchView;

    @NonNull public final AppCompatTextView tvAuthorHome;

    @NonNull public final AppCompatTextView tvAuthorName;

    @NonNull public final AppCompatTextView tvBlock;

    @NonNull public final AppCompatTextView tvReport;

    @NonNull public final AppCompatTextView tvWallpaperKey;

    public FragmentInformationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCopy,
            @NonNull CircleImageView ivPhoto,
            @NonNull View touchView,
            @NonNull AppCompatTextView tvAuthorHome,
            @NonNull AppCompatTextView tvAuthorName,
            @NonNull AppCompatTextView tvBlock,
            @NonNull AppCompatTextView tvReport,
            @NonNull AppCompatTextView tvWallpaperKey) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivPhoto = ivPhoto;
        this.touchView = touchView;
        this.tvAuthorHome = tvAuthorHome;
        this.tvAuthorName = tvAuthorName;
        this.tvBlock = tvBlock;
        this.tvReport = tvReport;
        this.tvWallpaperKey = tvWallpaperKey;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInformationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's own root. The optional parent
        // only shapes its layout params, and attaching happens next only on request.
        View root = inflater.inflate(R.layout.fragment_information, parent, false);
        if (attachToParent) {
            // This step requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInformationBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and an absent view stops the chain. For example, a layout
        // lacking tv_block fails after the five earlier finds succeed and never checks tv_report
        // or tv_wallpaper_key.
        int id;
        id = R.id.iv_copy;
        AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
        if (ivCopy == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_photo;
        // The found view is cast to the declared type at this assignment. A view with this id that
        // is not a CircleImageView therefore fails with ClassCastException rather than going to
        // missing.
        CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.touchView;
        View touchView = ViewBindings.findChildViewById(rootView, id);
        if (touchView == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_author_home;
        AppCompatTextView tvAuthorHome = ViewBindings.findChildViewById(rootView, id);
        if (tvAuthorHome == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_author_name;
        AppCompatTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
        if (tvAuthorName == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_block;
        AppCompatTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
        if (tvBlock == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_report;
        AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
        if (tvReport == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_wallpaper_key;
        AppCompatTextView tvWallpaperKey = ViewBindings.findChildViewById(rootView, id);
        if (tvWallpaperKey == null) {
            return missing(rootView, id);
        }
        // The root is cast to ConstraintLayout only after all eight children are found.
        return new FragmentInformationBinding((ConstraintLayout) rootView, ivCopy, ivPhoto, touchView, tvAuthorHome, tvAuthorName, tvBlock, tvReport, tvWallpaperKey);
    }

    private static FragmentInformationBinding missing(View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The method is declared to return the binding only so callers can write return
        // missing(...), yet it always throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
