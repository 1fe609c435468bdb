/*
 * Binds the watch_ad layout to two text views, titleText and valueText, under a LinearLayout root,
 * with no click handling. inflate creates the root and passes it to bind. bind requires both ids
 * and throws a NullPointerException naming the first one absent. WatchAdBinding inflates the same
 * layout but finds its views in its constructor and adds actionTV.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the watch_ad layout. */
public final class TextBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView valueText;

    public TextBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same layout resource as WatchAdBinding.inflate; only the two views this class names are
        // checked.
        View root = inflater.inflate(R.layout.watch_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        // Checked after titleText, so when both are absent the error names titleText.
        id = R.id.valueText;
        AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            return missing(rootView, id);
        }
        return new TextBinding((LinearLayout) rootView, titleText, valueText);
    }

    /**
     * Never returns; the id's resource name from getResourceName goes into the
     * NullPointerException message.
     */
    private static TextBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
