/*
 * Binds the item_blank layout, whose root is a LinearLayout, and fetches four named children
 * directly in the constructor instead of checking them in bind. bind only casts the root and does
 * no id checks of its own, and rootLayout is the root object itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioLinearLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_blank layout. */
public final class ItemBlankBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /** The root itself, under the name the feed adapter uses. */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final FrameLayout previewLayout;

    @NonNull public final RatioLinearLayout ratioLayout;

    @NonNull public final AppCompatTextView badgeText;

    @NonNull public final AppCompatTextView nameText;

    /**
     * Takes only the root and resolves previewLayout, ratioLayout, badgeText and nameText itself
     * with findViewById, so bind and any direct caller go through the same lookup.
     */
    public ItemBlankBinding(
            @NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.previewLayout = rootView.findViewById(R.id.previewLayout);
        this.ratioLayout = rootView.findViewById(R.id.ratioLayout);
        this.badgeText = rootView.findViewById(R.id.badgeText);
        this.nameText = rootView.findViewById(R.id.nameText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlankBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlankBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails here with ClassCastException before any child
        // lookup runs.
        return new ItemBlankBinding((LinearLayout) rootView);
    }
}
