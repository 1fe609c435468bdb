/*
 * Binds the new_user_reward_dialog_fragment layout, which holds two CoinsViewLayout views and two
 * text views under a LinearLayout root. inflate always delegates to bind. bind resolves
 * fakeCoinsEntryLayout, countTV, ctaTV and coinsLayout in that order before building the binding.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the new_user_reward_dialog_fragment layout. */
public final class NewUserRewardDialogFragmentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Found through its own id fakeCoinsEntryLayout. It is kept apart from coinsLayout by id
     * alone, since both share the class CoinsViewLayout.
     */
    @NonNull public final CoinsViewLayout fakeCoinsEntryLayout;

    @NonNull public final AppCompatTextView countTV;

    @NonNull public final AppCompatTextView ctaTV;

    @NonNull public final CoinsViewLayout coinsLayout;

    public NewUserRewardDialogFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull CoinsViewLayout fakeCoinsEntryLayout,
            @NonNull AppCompatTextView countTV,
            @NonNull AppCompatTextView ctaTV,
            @NonNull CoinsViewLayout coinsLayout) {
        this.rootView = rootView;
        this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
        this.countTV = countTV;
        this.ctaTV = ctaTV;
        this.coinsLayout = coinsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; without a parent, layout_ attributes on the root element are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserRewardDialogFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout's root. With true the inflater
        // would return parent, which bind would then cast and search instead.
        View root = inflater.inflate(R.layout.new_user_reward_dialog_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewUserRewardDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.fakeCoinsEntryLayout;
        // A missing id makes this null, and bind stops here through missing without looking up the
        // later ids.
        CoinsViewLayout fakeCoinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
        if (fakeCoinsEntryLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.countTV;
        AppCompatTextView countTV = ViewBindings.findChildViewById(rootView, id);
        if (countTV == null) {
            return missing(rootView, id);
        }
        id = R.id.ctaTV;
        AppCompatTextView ctaTV = ViewBindings.findChildViewById(rootView, id);
        if (ctaTV == null) {
            return missing(rootView, id);
        }
        id = R.id.coinsLayout;
        CoinsViewLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinsLayout == null) {
            return missing(rootView, id);
        }
        // The cast to LinearLayout succeeds only when the layout's root is a LinearLayout.
        return new NewUserRewardDialogFragmentBinding((LinearLayout) rootView, fakeCoinsEntryLayout, countTV, ctaTV, coinsLayout);
    }

    /**
     * Declared to return the binding only so bind can write return missing(...). It always throws
     * a NullPointerException carrying the id's resource name.
     */
    private static NewUserRewardDialogFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
