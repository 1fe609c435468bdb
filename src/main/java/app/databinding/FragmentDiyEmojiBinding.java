/*
 * Binds the fragment_diy_emoji layout to a typed object holding its LinearLayout root, a
 * TabLayout, a ViewPager2, a FrameLayout tab container, a close image and a back text view.
 * inflate builds the tree and delegates to bind. bind resolves the five children by ID in declared
 * order and throws via missing at the first absent one. The binding only holds these views; it
 * does not link the TabLayout to the ViewPager2.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_diy_emoji layout. */
public final class FragmentDiyEmojiBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * tabLayout and viewPager are separate lookups with no connection between them in this class.
     */
    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager2 viewPager;

    @NonNull public final FrameLayout tabContainer;

    @NonNull public final AppCompatImageView closeIV;

    @NonNull public final AppCompatTextView backButton;

    public FragmentDiyEmojiBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull FrameLayout tabContainer,
            @NonNull AppCompatImageView closeIV,
            @NonNull AppCompatTextView backButton) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabContainer = tabContainer;
        this.closeIV = closeIV;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiyEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiyEmojiBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself. A non-null parent still supplies its
        // layout params.
        View root = inflater.inflate(R.layout.fragment_diy_emoji, parent, false);
        // Manual attach; a true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiyEmojiBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.viewPager;
        // Like every lookup here, this returns null when no descendant of the root has the ID, and
        // bind then stops.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            return missing(rootView, id);
        }
        id = R.id.tabContainer;
        FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
        if (tabContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.closeIV;
        AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
        if (closeIV == null) {
            return missing(rootView, id);
        }
        id = R.id.backButton;
        AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            return missing(rootView, id);
        }
        // The cast requires a LinearLayout root; any other type raises ClassCastException.
        return new FragmentDiyEmojiBinding((LinearLayout) rootView, tabLayout, viewPager, tabContainer, closeIV, backButton);
    }

    /**
     * Always throws. Its message gives the resource name of the first ID that bind could not find.
     */
    private static FragmentDiyEmojiBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
