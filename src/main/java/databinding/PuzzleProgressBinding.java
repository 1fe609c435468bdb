/*
 * Binds the layout_puzzle_progress layout, a LinearLayout that holds a ProgressBar and a text
 * view. inflate creates the root and passes it to bind. bind looks up the progress id first, then
 * tv_value, and returns a binding only when both are present. Otherwise missing throws a
 * NullPointerException naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the layout_puzzle_progress layout. */
public final class PuzzleProgressBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Bound from R.id.progress; the field name differs from the id.
     */
    @NonNull public final ProgressBar progressBar;

    /**
     * Bound from R.id.tv_value.
     */
    @NonNull public final AppCompatTextView tvValue;

    public PuzzleProgressBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvValue) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PuzzleProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PuzzleProgressBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only supplies layout params; when it is true, the
        // root is added to parent before bind runs.
        View root = inflater.inflate(R.layout.layout_puzzle_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PuzzleProgressBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.progress;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_value;
        AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
        if (tvValue == null) {
            return missing(rootView, id);
        }
        return new PuzzleProgressBinding((LinearLayout) rootView, progressBar, tvValue);
    }

    /**
     * Always throws; the return type only lets bind return its result so that every path ends. The
     * message carries the full resource name from getResourceName.
     */
    private static PuzzleProgressBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
