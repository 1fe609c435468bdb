package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_my_diy_emoji layout. */
public final class FragmentMyDiyEmojiBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final View statusPageView;

    public FragmentMyDiyEmojiBinding(
            @NonNull LinearLayout rootView,
            @NonNull View statusPageView) {
        this.rootView = rootView;
        this.statusPageView = statusPageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyDiyEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyDiyEmojiBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_diy_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyDiyEmojiBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.statusPageView;
        View statusPageView = ViewBindings.findChildViewById(rootView, id);
        if (statusPageView == null) {
            return missing(rootView, id);
        }
        return new FragmentMyDiyEmojiBinding((LinearLayout) rootView, statusPageView);
    }

    private static FragmentMyDiyEmojiBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
