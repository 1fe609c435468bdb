/*
 * Turns the dialog_push_wallpaper layout into a binding with six required children under a
 * LinearLayout root. The children are a RatioLinearLayout, a WallpaperPreviewView, three text
 * views and a close image. The two inflate overloads share one path: inflate detached, attach to
 * the parent on request, then bind. bind can also be used on an already inflated view. It performs
 * every lookup before creating the binding and throws on the first absent id.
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

import app.pushdialog.WallpaperPreviewView;
import com.tallatro.view.RatioLinearLayout;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_push_wallpaper layout. */
public final class DialogPushWallpaperBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * bind fills this field from the id radioView; the view's class is RatioLinearLayout.
     */
    @NonNull public final RatioLinearLayout radioView;

    @NonNull public final WallpaperPreviewView previewView;

    @NonNull public final AppCompatTextView tvTitle;

    @NonNull public final AppCompatTextView tvAuthor;

    @NonNull public final AppCompatTextView tvApply;

    @NonNull public final AppCompatImageView ivClose;

    public DialogPushWallpaperBinding(
            @NonNull LinearLayout rootView,
            @NonNull RatioLinearLayout radioView,
            @NonNull WallpaperPreviewView previewView,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvAuthor,
            @NonNull AppCompatTextView tvApply,
            @NonNull AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.radioView = radioView;
        this.previewView = previewView;
        this.tvTitle = tvTitle;
        this.tvAuthor = tvAuthor;
        this.tvApply = tvApply;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so layout_ attributes declared on the root element
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushWallpaperBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params for the root from
        // parent while still returning the root itself, which bind then casts.
        View root = inflater.inflate(R.layout.dialog_push_wallpaper, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushWallpaperBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.radioView;
        // Each findChildViewById result is null when the id is absent from the tree below
        // rootView, and the same null check follows every lookup.
        RatioLinearLayout radioView = ViewBindings.findChildViewById(rootView, id);
        if (radioView == null) {
            return missing(rootView, id);
        }
        id = R.id.previewView;
        WallpaperPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
        if (previewView == null) {
            return missing(rootView, id);
        }
        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.tvAuthor;
        AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
        if (tvAuthor == null) {
            return missing(rootView, id);
        }
        id = R.id.tvApply;
        AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
        if (tvApply == null) {
            return missing(rootView, id);
        }
        // ivClose is checked last, so a layout lacking both tvApply and ivClose reports tvApply.
        id = R.id.ivClose;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout; the six children are passed in field order.
        return new DialogPushWallpaperBinding((LinearLayout) rootView, radioView, previewView, tvTitle, tvAuthor, tvApply, ivClose);
    }

    /**
     * getResourceName resolves the id number back to its resource name for the
     * NullPointerException message. This method never completes normally.
     */
    private static DialogPushWallpaperBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
