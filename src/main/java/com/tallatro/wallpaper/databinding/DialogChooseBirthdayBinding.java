/*
 * Inflates dialog_choose_birthday, whose root is a FrameLayout, and binds its close icon, save
 * text and two WheelView children into final public fields. Both inflate overloads end in bind.
 * bind resolves the four ids in the order iv_close, tv_save, wheel_month, wheel_year, and
 * constructs the binding only when every one is found.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.wheelview.WheelView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_choose_birthday layout. */
public final class DialogChooseBirthdayBinding implements ViewBinding {
    /**
     * The same object that bind received, cast to FrameLayout, and returned unchanged by getRoot.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final AppCompatImageView ivClose;

    @NonNull public final AppCompatTextView tvSave;

    @NonNull public final WheelView wheelMonth;

    @NonNull public final WheelView wheelYear;

    public DialogChooseBirthdayBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvSave,
            @NonNull WheelView wheelMonth,
            @NonNull WheelView wheelYear) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvSave = tvSave;
        this.wheelMonth = wheelMonth;
        this.wheelYear = wheelYear;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the returned root carries no parent-derived layout
        // params until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseBirthdayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself. Attaching is
        // done by addView below, so bind still receives that root and not the parent.
        View root = inflater.inflate(R.layout.dialog_choose_birthday, parent, false);
        // This branch requires a non-null parent; a null parent with true throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseBirthdayBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_close;
        // Lookups run in field order and stop at the first id not found, so with both wheels
        // absent only wheel_month is reported.
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_save;
        AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
        if (tvSave == null) {
            return missing(rootView, id);
        }
        id = R.id.wheel_month;
        WheelView wheelMonth = ViewBindings.findChildViewById(rootView, id);
        if (wheelMonth == null) {
            return missing(rootView, id);
        }
        id = R.id.wheel_year;
        WheelView wheelYear = ViewBindings.findChildViewById(rootView, id);
        if (wheelYear == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if the layout's top-level view is not a FrameLayout.
        return new DialogChooseBirthdayBinding((FrameLayout) rootView, ivClose, tvSave, wheelMonth, wheelYear);
    }

    /**
     * Never returns normally. The NullPointerException message carries the resource name of the
     * absent id, so the layout that lacks it can be located.
     */
    private static DialogChooseBirthdayBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
