/*
 * Binds the item_diy_sticker layout: a LinearLayout root whose content image, lock icon, progress
 * bar and sticker frame must all be present. inflate creates the tree, and bind resolves the four
 * ids one after another. It throws from missing on the first id it cannot find, so a returned
 * binding has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_diy_sticker layout. */
public final class ItemDiyStickerBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView ivContent;

    @NonNull public final AppCompatImageView ivLock;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final FrameLayout flSticker;

    /**
     * Fields are filled straight from the arguments. The constructor checks nothing, so the
     * NonNull contract rests on bind or the caller.
     */
    public ItemDiyStickerBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivContent,
            @NonNull AppCompatImageView ivLock,
            @NonNull ProgressBar loadingBar,
            @NonNull FrameLayout flSticker) {
        this.rootView = rootView;
        this.ivContent = ivContent;
        this.ivLock = ivLock;
        this.loadingBar = loadingBar;
        this.flSticker = flSticker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiyStickerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_diy_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyStickerBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order (content, lock, bar, frame) decides which id the error names when more
        // than one is absent.
        id = R.id.ivContent;
        AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
        if (ivContent == null) {
            return missing(rootView, id);
        }
        id = R.id.ivLock;
        AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
        if (ivLock == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        id = R.id.flSticker;
        FrameLayout flSticker = ViewBindings.findChildViewById(rootView, id);
        if (flSticker == null) {
            return missing(rootView, id);
        }
        // Every lookup has succeeded by this point; only the LinearLayout cast of the root can
        // still fail.
        return new ItemDiyStickerBinding((LinearLayout) rootView, ivContent, ivLock, loadingBar, flSticker);
    }

    private static ItemDiyStickerBinding missing(View rootView, int id) {
        // getResources comes from the root view, so the name is resolved against the resources of
        // the context that inflated it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
