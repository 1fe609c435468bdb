/*
 * Wraps the activity_edit_nick_name layout in a typed object that holds its ConstraintLayout root
 * and five children: an edit field, a toolbar, two text views and a plain view. inflate creates
 * the view tree and hands it to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves the children from edit_nick_name through view_edit and throws at the first one
 * missing, so a partly filled binding is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.views.ToolBarView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_edit_nick_name layout. */
public final class EditNickNameBinding implements ViewBinding {
    /**
     * The root is not looked up by ID; it is the view bind receives, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatEditText editNickName;

    @NonNull public final ToolBarView toolBar;

    @NonNull public final AppCompatTextView tvHelper;

    @NonNull public final AppCompatTextView tvIndicator;

    @NonNull public final View viewEdit;

    public EditNickNameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editNickName,
            @NonNull ToolBarView toolBar,
            @NonNull AppCompatTextView tvHelper,
            @NonNull AppCompatTextView tvIndicator,
            @NonNull View viewEdit) {
        this.rootView = rootView;
        this.editNickName = editNickName;
        this.toolBar = toolBar;
        this.tvHelper = tvHelper;
        this.tvIndicator = tvIndicator;
        this.viewEdit = viewEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is neither attached nor given parent-based
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditNickNameBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes the return value the layout root itself. The caller's attach
        // choice is applied afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_nick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditNickNameBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.edit_nick_name;
        // The lookup order matters only for which ID gets reported when several are missing at
        // once.
        AppCompatEditText editNickName = ViewBindings.findChildViewById(rootView, id);
        if (editNickName == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        ToolBarView toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_helper;
        AppCompatTextView tvHelper = ViewBindings.findChildViewById(rootView, id);
        if (tvHelper == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_indicator;
        AppCompatTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
        if (tvIndicator == null) {
            return missing(rootView, id);
        }
        id = R.id.view_edit;
        View viewEdit = ViewBindings.findChildViewById(rootView, id);
        if (viewEdit == null) {
            return missing(rootView, id);
        }
        // If bind is given a root of a type other than ConstraintLayout, this cast fails with
        // ClassCastException.
        return new EditNickNameBinding((ConstraintLayout) rootView, editNickName, toolBar, tvHelper, tvIndicator, viewEdit);
    }

    /**
     * Always throws, and the return type only lets bind use it in a return statement. The message
     * names the ID in package:id/name form, for example ending in id/tv_helper.
     */
    private static EditNickNameBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
