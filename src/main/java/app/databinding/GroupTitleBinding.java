/*
 * Inflates or wraps the item_me_my_wallpaper layout under a ConstraintLayout root and binds
 * thirteen required children. These are a card, a frame, four image views, a CircleImageView,
 * three linear layouts and three text views. The inflate overloads produce a detached root and
 * pass it to bind. bind finds every child by id in declaration order and throws through missing at
 * the first absent one. The constructor only stores the references in final fields, so the binding
 * is fixed once built and carries no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.CircleImageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_me_my_wallpaper layout. */
public final class GroupTitleBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final CardView cardInfo;

    @NonNull public final FrameLayout flUserPhoto;

    @NonNull public final AppCompatImageView ivDesignState;

    @NonNull public final AppCompatImageView ivLoginArrow;

    @NonNull public final AppCompatImageView ivSubscribeState;

    @NonNull public final AppCompatImageView ivUserEdit;

    @NonNull public final CircleImageView ivUserPhoto;

    @NonNull public final LinearLayout llCoinGroup;

    @NonNull public final LinearLayout llUser;

    @NonNull public final LinearLayout llVipGroup;

    @NonNull public final AppCompatTextView tvCoinValue;

    @NonNull public final AppCompatTextView tvLoginDesc;

    @NonNull public final AppCompatTextView tvUserName;

    /**
     * Takes the thirteen children in the same order bind finds them. Swapping two arguments of the
     * same type, such as two LinearLayouts, would still compile and assign them to the wrong
     * fields.
     */
    public GroupTitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardInfo,
            @NonNull FrameLayout flUserPhoto,
            @NonNull AppCompatImageView ivDesignState,
            @NonNull AppCompatImageView ivLoginArrow,
            @NonNull AppCompatImageView ivSubscribeState,
            @NonNull AppCompatImageView ivUserEdit,
            @NonNull CircleImageView ivUserPhoto,
            @NonNull LinearLayout llCoinGroup,
            @NonNull LinearLayout llUser,
            @NonNull LinearLayout llVipGroup,
            @NonNull AppCompatTextView tvCoinValue,
            @NonNull AppCompatTextView tvLoginDesc,
            @NonNull AppCompatTextView tvUserName) {
        this.rootView = rootView;
        this.cardInfo = cardInfo;
        this.flUserPhoto = flUserPhoto;
        this.ivDesignState = ivDesignState;
        this.ivLoginArrow = ivLoginArrow;
        this.ivSubscribeState = ivSubscribeState;
        this.ivUserEdit = ivUserEdit;
        this.ivUserPhoto = ivUserPhoto;
        this.llCoinGroup = llCoinGroup;
        this.llUser = llUser;
        this.llVipGroup = llVipGroup;
        this.tvCoinValue = tvCoinValue;
        this.tvLoginDesc = tvLoginDesc;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater hands back this layout's own root for bind.
        // Attaching is done manually below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_me_my_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupTitleBinding bind(@NonNull View rootView) {
        // One id variable is overwritten before each lookup so that missing reports the exact id
        // that failed. For example, a layout lacking ll_user passes the first eight finds and
        // names ll_user, leaving ll_vip_group and the text views unchecked.
        int id;
        id = R.id.card_info;
        CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
        if (cardInfo == null) {
            return missing(rootView, id);
        }
        id = R.id.fl_user_photo;
        FrameLayout flUserPhoto = ViewBindings.findChildViewById(rootView, id);
        if (flUserPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_design_state;
        AppCompatImageView ivDesignState = ViewBindings.findChildViewById(rootView, id);
        if (ivDesignState == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_login_arrow;
        AppCompatImageView ivLoginArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivLoginArrow == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_subscribe_state;
        AppCompatImageView ivSubscribeState = ViewBindings.findChildViewById(rootView, id);
        if (ivSubscribeState == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_user_edit;
        AppCompatImageView ivUserEdit = ViewBindings.findChildViewById(rootView, id);
        if (ivUserEdit == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_user_photo;
        // The declared type is checked at this assignment, so a view with this id of another class
        // raises ClassCastException, not the missing-view error.
        CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivUserPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.ll_coin_group;
        // Three LinearLayout lookups follow, each found by its own id. Their order here decides
        // only which absent one gets reported first.
        LinearLayout llCoinGroup = ViewBindings.findChildViewById(rootView, id);
        if (llCoinGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.ll_user;
        LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
        if (llUser == null) {
            return missing(rootView, id);
        }
        id = R.id.ll_vip_group;
        LinearLayout llVipGroup = ViewBindings.findChildViewById(rootView, id);
        if (llVipGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_coin_value;
        AppCompatTextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
        if (tvCoinValue == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_login_desc;
        AppCompatTextView tvLoginDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginDesc == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_user_name;
        AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
        if (tvUserName == null) {
            return missing(rootView, id);
        }
        // Reached only when all thirteen finds succeed. The root must be a ConstraintLayout or the
        // cast throws.
        return new GroupTitleBinding((ConstraintLayout) rootView, cardInfo, flUserPhoto, ivDesignState, ivLoginArrow, ivSubscribeState, ivUserEdit, ivUserPhoto, llCoinGroup, llUser, llVipGroup, tvCoinValue, tvLoginDesc, tvUserName);
    }

    private static GroupTitleBinding missing(View rootView, int id) {
        // getResourceName gives the package:type/name form of the id for the message. The method
        // throws on every call, so its binding return type only lets bind write return
        // missing(...).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
