/*
 * Inflates or wraps the layout that finishes a login, where the user sets a nickname, photo and
 * birthday, and exposes its NestedScrollView root and eight child views as final fields. Both
 * inflate overloads go through bind. bind finds each child by its snake_case ID in a fixed order
 * and throws through missing at the first one absent. The fields take camelCase forms of those
 * IDs, so edit_nick_name becomes editNickName and tv_helper_nick becomes tvHelperNick.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.CircleImageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_login_complete layout. */
public final class ActivityLoginCompleteBinding implements ViewBinding {
    /**
     * The root is a NestedScrollView, so getRoot returns that type directly and callers need no
     * cast.
     */
    @NonNull private final NestedScrollView rootView;

    @NonNull public final AppCompatEditText editNickName;

    @NonNull public final AppCompatImageView ivEditPhoto;

    @NonNull public final CircleImageView ivUserPhoto;

    @NonNull public final LinearLayout llBirthday;

    @NonNull public final AppCompatTextView tvBirthday;

    @NonNull public final AppCompatTextView tvBirthdayTitle;

    @NonNull public final AppCompatTextView tvContinue;

    @NonNull public final AppCompatTextView tvHelperNick;

    /**
     * The order of the text-view arguments matters: all four AppCompatTextView parameters share
     * one type, so swapping them still compiles.
     */
    public ActivityLoginCompleteBinding(
            @NonNull NestedScrollView rootView,
            @NonNull AppCompatEditText editNickName,
            @NonNull AppCompatImageView ivEditPhoto,
            @NonNull CircleImageView ivUserPhoto,
            @NonNull LinearLayout llBirthday,
            @NonNull AppCompatTextView tvBirthday,
            @NonNull AppCompatTextView tvBirthdayTitle,
            @NonNull AppCompatTextView tvContinue,
            @NonNull AppCompatTextView tvHelperNick) {
        this.rootView = rootView;
        this.editNickName = editNickName;
        this.ivEditPhoto = ivEditPhoto;
        this.ivUserPhoto = ivUserPhoto;
        this.llBirthday = llBirthday;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvContinue = tvContinue;
        this.tvHelperNick = tvHelperNick;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent layout params and no attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginCompleteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false because with true inflate returns the parent, while bind
        // needs the inflated root.
        View root = inflater.inflate(R.layout.activity_login_complete, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginCompleteBinding bind(@NonNull View rootView) {
        // The lookups run in field order and stop at the first failure; with both ll_birthday and
        // tv_birthday absent, only ll_birthday is reported.
        int id;
        id = R.id.edit_nick_name;
        AppCompatEditText editNickName = ViewBindings.findChildViewById(rootView, id);
        if (editNickName == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_edit_photo;
        AppCompatImageView ivEditPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivEditPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_user_photo;
        // A view under iv_user_photo whose class is not CircleImageView fails the assignment cast
        // rather than the null check.
        CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivUserPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.ll_birthday;
        LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
        if (llBirthday == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_birthday;
        AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
        if (tvBirthday == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_birthday_title;
        AppCompatTextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvBirthdayTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_continue;
        AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
        if (tvContinue == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_helper_nick;
        AppCompatTextView tvHelperNick = ViewBindings.findChildViewById(rootView, id);
        if (tvHelperNick == null) {
            return missing(rootView, id);
        }
        // The cast throws if the layout's root is anything other than a NestedScrollView.
        return new ActivityLoginCompleteBinding((NestedScrollView) rootView, editNickName, ivEditPhoto, ivUserPhoto, llBirthday, tvBirthday, tvBirthdayTitle, tvContinue, tvHelperNick);
    }

    private static ActivityLoginCompleteBinding missing(View rootView, int id) {
        // The message carries the full resource name, such as package:id/tv_continue, rather than
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
