/*
 * Binds the activity_edit_profile_tag layout to a typed object that holds its ConstraintLayout
 * root plus a RecyclerView, a TagShowLayout, a toolbar and a text view. Objects are built either
 * through inflate, which creates the tree and delegates to bind, or by calling bind on an existing
 * root. bind checks the four IDs in declared order and throws via missing at the first absent one,
 * so it never produces a partly bound object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.views.TagShowLayout;
import com.tallatro.wallpaper.ui.views.ToolBarView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_edit_profile_tag layout. */
public final class EditProfileTagBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final RecyclerView recyclerList;

    @NonNull public final TagShowLayout tagShowLayout;

    @NonNull public final ToolBarView toolBar;

    @NonNull public final AppCompatTextView tvRecommend;

    public EditProfileTagBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerList,
            @NonNull TagShowLayout tagShowLayout,
            @NonNull ToolBarView toolBar,
            @NonNull AppCompatTextView tvRecommend) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.tagShowLayout = tagShowLayout;
        this.toolBar = toolBar;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileTagBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes inflate return the layout root. Passing a parent still sizes
        // the root's layout params for that container.
        View root = inflater.inflate(R.layout.activity_edit_profile_tag, parent, false);
        // Manual attach; a true flag combined with a null parent fails with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditProfileTagBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recycler_list;
        // The search covers only the root's descendants, so an ID placed on the root itself would
        // count as missing.
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        id = R.id.tagShowLayout;
        TagShowLayout tagShowLayout = ViewBindings.findChildViewById(rootView, id);
        if (tagShowLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        ToolBarView toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_recommend;
        AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
        if (tvRecommend == null) {
            return missing(rootView, id);
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new EditProfileTagBinding((ConstraintLayout) rootView, recyclerList, tagShowLayout, toolBar, tvRecommend);
    }

    /**
     * Never returns normally. It resolves the ID to its resource name so the NullPointerException
     * names the view that is absent.
     */
    private static EditProfileTagBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
