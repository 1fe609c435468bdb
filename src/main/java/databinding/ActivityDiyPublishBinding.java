/*
 * Gives typed access to the twelve views of the activity_diy_publish layout under its
 * ConstraintLayout root. inflate hands the new root to bind. bind looks up each snake_case id in a
 * fixed order and throws at the first missing view. When all twelve are found it calls the
 * constructor. The constructor stores them and adds two second names: titleInput for
 * tvWallpaperTitle and tagLayout for tagShowLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.RatioCardView;
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout;
import com.tallatro.wallpaper.ui.views.TagShowLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_diy_publish layout. */
public final class ActivityDiyPublishBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so it is the layout's top view and is what
     * getRoot returns.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView btnPublish;

    @NonNull public final AppCompatCheckBox checkboxProtocol;

    @NonNull public final DiyPreviewLayout diyPreview;

    @NonNull public final RatioCardView radioGroup;

    @NonNull public final TagShowLayout tagShowLayout;

    @NonNull public final Toolbar toolBar;

    @NonNull public final AppCompatTextView tvAuthor;

    @NonNull public final AppCompatTextView tvCategory;

    @NonNull public final AppCompatTextView tvCategoryTitle;

    @NonNull public final AppCompatTextView tvIndicatorTitle;

    @NonNull public final AppCompatTextView tvProtocol;

    @NonNull public final AppCompatTextView tvWallpaperTitle;

    /** The same view as [tvWallpaperTitle], under the name the click handler reads. */
    @NonNull public final AppCompatTextView titleInput;

    /** The same view as tagShowLayout, under the name some callers use. */
    @NonNull public final TagShowLayout tagLayout;

    /**
     * Takes thirteen arguments but fills fifteen fields, because titleInput and tagLayout reuse
     * two of them. Text or tags set through either name of a pair appear on the same view. No
     * argument is checked here.
     */
    public ActivityDiyPublishBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnPublish,
            @NonNull AppCompatCheckBox checkboxProtocol,
            @NonNull DiyPreviewLayout diyPreview,
            @NonNull RatioCardView radioGroup,
            @NonNull TagShowLayout tagShowLayout,
            @NonNull Toolbar toolBar,
            @NonNull AppCompatTextView tvAuthor,
            @NonNull AppCompatTextView tvCategory,
            @NonNull AppCompatTextView tvCategoryTitle,
            @NonNull AppCompatTextView tvIndicatorTitle,
            @NonNull AppCompatTextView tvProtocol,
            @NonNull AppCompatTextView tvWallpaperTitle) {
        this.rootView = rootView;
        this.btnPublish = btnPublish;
        this.checkboxProtocol = checkboxProtocol;
        this.diyPreview = diyPreview;
        this.radioGroup = radioGroup;
        this.tagShowLayout = tagShowLayout;
        this.toolBar = toolBar;
        this.tvAuthor = tvAuthor;
        this.tvCategory = tvCategory;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvIndicatorTitle = tvIndicatorTitle;
        this.tvProtocol = tvProtocol;
        this.tvWallpaperTitle = tvWallpaperTitle;
        this.titleInput = tvWallpaperTitle;
        this.tagLayout = tagShowLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root comes back detached and no parent's layout params are applied;
     * the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityDiyPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given it only supplies the root's layout params, and the root is added by
     * hand only if attachToParent is true. A true flag with a null parent makes parent.addView
     * throw NullPointerException.
     */
    @NonNull
    public static ActivityDiyPublishBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_diy_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches the children of rootView and their descendants, but never
     * rootView itself. Lookups run from btn_publish to tv_wallpaper_title. For example, if
     * tv_category_title is absent, the eight ids before it are found, the call throws naming
     * tv_category_title, and tv_indicator_title, tv_protocol and tv_wallpaper_title are not
     * searched.
     */
    @NonNull
    public static ActivityDiyPublishBinding bind(@NonNull View rootView) {
        int id;
        // Ids here are snake_case while the fields are camelCase, so renaming an id in the layout
        // means changing the R.id reference, not the field.
        id = R.id.btn_publish;
        AppCompatTextView btnPublish = ViewBindings.findChildViewById(rootView, id);
        if (btnPublish == null) {
            return missing(rootView, id);
        }
        id = R.id.checkbox_protocol;
        AppCompatCheckBox checkboxProtocol = ViewBindings.findChildViewById(rootView, id);
        if (checkboxProtocol == null) {
            return missing(rootView, id);
        }
        id = R.id.diy_preview;
        DiyPreviewLayout diyPreview = ViewBindings.findChildViewById(rootView, id);
        if (diyPreview == null) {
            return missing(rootView, id);
        }
        id = R.id.radio_group;
        RatioCardView radioGroup = ViewBindings.findChildViewById(rootView, id);
        if (radioGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.tagShowLayout;
        TagShowLayout tagShowLayout = ViewBindings.findChildViewById(rootView, id);
        if (tagShowLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_author;
        AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
        if (tvAuthor == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_category;
        AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
        if (tvCategory == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_category_title;
        AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCategoryTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_indicator_title;
        AppCompatTextView tvIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvIndicatorTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_protocol;
        AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
        if (tvProtocol == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_wallpaper_title;
        AppCompatTextView tvWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvWallpaperTitle == null) {
            return missing(rootView, id);
        }
        // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout
        // throws ClassCastException here.
        return new ActivityDiyPublishBinding((ConstraintLayout) rootView, btnPublish, checkboxProtocol, diyPreview, radioGroup, tagShowLayout, toolBar, tvAuthor, tvCategory, tvCategoryTitle, tvIndicatorTitle, tvProtocol, tvWallpaperTitle);
    }

    /**
     * Never returns normally: it throws a NullPointerException whose message ends in the full
     * resource name, such as package:id/tv_category_title. The return type only lets bind end each
     * branch with return.
     */
    private static ActivityDiyPublishBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
