/*
 * Inflates the dialog_apply_diy_wallapepr layout and exposes its seven required child views as
 * final fields on a binding whose root is a LinearLayout. Callers either use an inflate overload,
 * or call bind directly on a view they already hold. Each inflate overload inflates detached, adds
 * the root to a parent if asked, and then calls bind. bind looks up each id in turn and hands all
 * views to the constructor. The first id it cannot find ends the lookup through missing, which
 * throws instead of returning.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_apply_diy_wallapepr layout. */
public final class DialogApplyDiyWallapeprBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. bind fills it by casting the view it was given, so
     * it is the same object the caller inflated or supplied.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final View setAsScreenlockDivider;

    @NonNull public final AppCompatTextView setAsScreenlockTV;

    @NonNull public final View setAsBothDivider;

    @NonNull public final AppCompatTextView setAsBothTV;

    @NonNull public final AppCompatTextView setAsWallpaperTV;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final FrameLayout adFrame;

    /**
     * Only stores the references and checks nothing, so a caller other than bind must itself pass
     * views taken from one inflated layout.
     */
    public DialogApplyDiyWallapeprBinding(
            @NonNull LinearLayout rootView,
            @NonNull View setAsScreenlockDivider,
            @NonNull AppCompatTextView setAsScreenlockTV,
            @NonNull View setAsBothDivider,
            @NonNull AppCompatTextView setAsBothTV,
            @NonNull AppCompatTextView setAsWallpaperTV,
            @NonNull ProgressBar progressBar,
            @NonNull FrameLayout adFrame) {
        this.rootView = rootView;
        this.setAsScreenlockDivider = setAsScreenlockDivider;
        this.setAsScreenlockTV = setAsScreenlockTV;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothTV = setAsBothTV;
        this.setAsWallpaperTV = setAsWallpaperTV;
        this.progressBar = progressBar;
        this.adFrame = adFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogApplyDiyWallapeprBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout_ attributes on the root are not turned into layout params,
        // and the view is left detached for the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogApplyDiyWallapeprBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, inflate would return the parent
        // rather than the layout's root, and bind would then cast the parent to LinearLayout and
        // search the wrong tree. The parent is still passed so the root gets layout params from
        // it.
        View root = inflater.inflate(R.layout.dialog_apply_diy_wallapepr, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogApplyDiyWallapeprBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failure reports exactly the id that was being
        // searched when bind stopped.
        int id;
        id = R.id.setAsScreenlockDivider;
        // findChildViewById searches the views below rootView and returns null when none has the
        // id. A view with this id but of another class fails the assignment with
        // ClassCastException instead.
        View setAsScreenlockDivider = ViewBindings.findChildViewById(rootView, id);
        if (setAsScreenlockDivider == null) {
            return missing(rootView, id);
        }
        id = R.id.setAsScreenlockTV;
        AppCompatTextView setAsScreenlockTV = ViewBindings.findChildViewById(rootView, id);
        if (setAsScreenlockTV == null) {
            return missing(rootView, id);
        }
        id = R.id.setAsBothDivider;
        View setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
        if (setAsBothDivider == null) {
            return missing(rootView, id);
        }
        id = R.id.setAsBothTV;
        AppCompatTextView setAsBothTV = ViewBindings.findChildViewById(rootView, id);
        if (setAsBothTV == null) {
            return missing(rootView, id);
        }
        id = R.id.setAsWallpaperTV;
        AppCompatTextView setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
        if (setAsWallpaperTV == null) {
            return missing(rootView, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        id = R.id.adFrame;
        FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
        if (adFrame == null) {
            return missing(rootView, id);
        }
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here, even after all seven lookups succeeded.
        return new DialogApplyDiyWallapeprBinding((LinearLayout) rootView, setAsScreenlockDivider, setAsScreenlockTV, setAsBothDivider, setAsBothTV, setAsWallpaperTV, progressBar, adFrame);
    }

    /**
     * Declared with the binding's return type only so bind can write return missing(...); it never
     * returns because it always throws. getResourceName turns the int id into its full name for
     * the message, for example ending in id/adFrame when the ad frame is absent.
     */
    private static DialogApplyDiyWallapeprBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
