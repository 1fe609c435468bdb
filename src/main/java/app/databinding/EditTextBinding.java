/*
 * Maps the activity_edit_text layout onto a typed object holding its ConstraintLayout root, an
 * edit field, a ProfileScopeView, a toolbar and a plain view. inflate builds the tree, attaches it
 * only when asked, and passes it to bind. bind finds the four children by ID and throws at the
 * first one missing, so any instance it returns has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView;
import com.tallatro.wallpaper.ui.views.ToolBarView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_edit_text layout. */
public final class EditTextBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatEditText editText;

    @NonNull public final ProfileScopeView scopeView;

    @NonNull public final ToolBarView toolBar;

    @NonNull public final View viewEdit;

    public EditTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText,
            @NonNull ProfileScopeView scopeView,
            @NonNull ToolBarView toolBar,
            @NonNull View viewEdit) {
        this.rootView = rootView;
        this.editText = editText;
        this.scopeView = scopeView;
        this.toolBar = toolBar;
        this.viewEdit = viewEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and has no container-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned view is the layout root. addView then
        // attaches it on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.edit_text;
        // Returns null rather than throwing when the ID is absent; the null check below turns that
        // into the missing error.
        AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            return missing(rootView, id);
        }
        id = R.id.scope_view;
        ProfileScopeView scopeView = ViewBindings.findChildViewById(rootView, id);
        if (scopeView == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        ToolBarView toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        id = R.id.view_edit;
        View viewEdit = ViewBindings.findChildViewById(rootView, id);
        if (viewEdit == null) {
            return missing(rootView, id);
        }
        // The cast fixes the root's type; a root of any other type raises ClassCastException.
        return new EditTextBinding((ConstraintLayout) rootView, editText, scopeView, toolBar, viewEdit);
    }

    /**
     * Always throws. The binding return type only exists so bind can return its result.
     */
    private static EditTextBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
