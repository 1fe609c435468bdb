/*
 * Creates and holds typed references to the four required children of dialog_diy_unlock, two
 * AppCompatImageView and two AppCompatTextView under a LinearLayout root. inflate delegates to
 * bind after optional attachment. bind throws on the first id it cannot find, so a binding
 * returned by bind or inflate never holds a null field.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_diy_unlock layout. */
public final class DialogDiyUnlockBinding implements ViewBinding {
    /**
     * Kept private, so the root is reached only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView ivUnLockRes;

    @NonNull public final AppCompatImageView ivClose;

    @NonNull public final AppCompatTextView btnVip;

    @NonNull public final AppCompatTextView btnAd;

    public DialogDiyUnlockBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivUnLockRes,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView btnVip,
            @NonNull AppCompatTextView btnAd) {
        this.rootView = rootView;
        this.ivUnLockRes = ivUnLockRes;
        this.ivClose = ivClose;
        this.btnVip = btnVip;
        this.btnAd = btnAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDiyUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params; where it is added is up to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDiyUnlockBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params, but the view is not attached here. This
        // keeps the returned root the layout's own LinearLayout.
        View root = inflater.inflate(R.layout.dialog_diy_unlock, parent, false);
        if (attachToParent) {
            // Manual attach; with attachToParent true and a null parent this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDiyUnlockBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivUnLockRes;
        // Null when no view below rootView has the id ivUnLockRes, which routes to missing before
        // ivClose is even looked up.
        AppCompatImageView ivUnLockRes = ViewBindings.findChildViewById(rootView, id);
        if (ivUnLockRes == null) {
            return missing(rootView, id);
        }
        id = R.id.ivClose;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            return missing(rootView, id);
        }
        id = R.id.btnVip;
        AppCompatTextView btnVip = ViewBindings.findChildViewById(rootView, id);
        if (btnVip == null) {
            return missing(rootView, id);
        }
        id = R.id.btnAd;
        AppCompatTextView btnAd = ViewBindings.findChildViewById(rootView, id);
        if (btnAd == null) {
            return missing(rootView, id);
        }
        // Reached only after all four lookups succeed, and the cast requires a LinearLayout root.
        return new DialogDiyUnlockBinding((LinearLayout) rootView, ivUnLockRes, ivClose, btnVip, btnAd);
    }

    /**
     * Always throws. The declared return type lets bind use it in a return statement.
     */
    private static DialogDiyUnlockBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
