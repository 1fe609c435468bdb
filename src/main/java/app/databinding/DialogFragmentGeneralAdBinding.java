/*
 * Gives typed access to the eight named views of the dialog_fragment_general_ad layout, rooted in
 * a LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each view by ID in field order and builds the binding only if all eight are present. A
 * single absent view makes bind throw a NullPointerException naming that ID, so no partially
 * filled binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tallatro.wallpaper.ui.views.ActionTextStateView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_fragment_general_ad layout. */
public final class DialogFragmentGeneralAdBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Held as a plain View, so callers get no subtype-specific methods for it without a cast.
     */
    @NonNull public final View adBottomView;

    @NonNull public final AppCompatImageView ivBgGeneral;

    @NonNull public final FrameLayout actionLayout;

    @NonNull public final AppCompatImageView ivGeneralState;

    /**
     * Typed as the app's ActionTextStateView; the lookup in bind fails with ClassCastException if
     * the view with this ID is some other class.
     */
    @NonNull public final ActionTextStateView tvAgain;

    @NonNull public final AppCompatTextView tvContent;

    @NonNull public final AppCompatTextView tvOk;

    @NonNull public final View bgAnimeView;

    public DialogFragmentGeneralAdBinding(
            @NonNull LinearLayout rootView,
            @NonNull View adBottomView,
            @NonNull AppCompatImageView ivBgGeneral,
            @NonNull FrameLayout actionLayout,
            @NonNull AppCompatImageView ivGeneralState,
            @NonNull ActionTextStateView tvAgain,
            @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvOk,
            @NonNull View bgAnimeView) {
        this.rootView = rootView;
        this.adBottomView = adBottomView;
        this.ivBgGeneral = ivBgGeneral;
        this.actionLayout = actionLayout;
        this.ivGeneralState = ivGeneralState;
        this.tvAgain = tvAgain;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.bgAnimeView = bgAnimeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentGeneralAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentGeneralAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; with a non-null parent the inflater still uses it to build
        // the root's layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_general_ad, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentGeneralAdBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.adBottomView;
        // The target type comes from the assignment; findChildViewById searches the root's
        // descendants only and returns null when no view has the ID.
        View adBottomView = ViewBindings.findChildViewById(rootView, id);
        if (adBottomView == null) {
            return missing(rootView, id);
        }
        id = R.id.ivBgGeneral;
        AppCompatImageView ivBgGeneral = ViewBindings.findChildViewById(rootView, id);
        if (ivBgGeneral == null) {
            return missing(rootView, id);
        }
        id = R.id.actionLayout;
        FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
        if (actionLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ivGeneralState;
        AppCompatImageView ivGeneralState = ViewBindings.findChildViewById(rootView, id);
        if (ivGeneralState == null) {
            return missing(rootView, id);
        }
        id = R.id.tvAgain;
        ActionTextStateView tvAgain = ViewBindings.findChildViewById(rootView, id);
        if (tvAgain == null) {
            return missing(rootView, id);
        }
        id = R.id.tvContent;
        AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            return missing(rootView, id);
        }
        id = R.id.tvOk;
        AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
        if (tvOk == null) {
            return missing(rootView, id);
        }
        id = R.id.bgAnimeView;
        // bgAnimeView is looked up last, so it is reported missing only when all seven views
        // before it were found.
        View bgAnimeView = ViewBindings.findChildViewById(rootView, id);
        if (bgAnimeView == null) {
            return missing(rootView, id);
        }
        // Reached only after all eight lookups succeed; the root cast requires a LinearLayout.
        return new DialogFragmentGeneralAdBinding((LinearLayout) rootView, adBottomView, ivBgGeneral, actionLayout, ivGeneralState, tvAgain, tvContent, tvOk, bgAnimeView);
    }

    private static DialogFragmentGeneralAdBinding missing(View rootView, int id) {
        // missing always throws, so its return type exists only to let bind write return
        // missing(...).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
