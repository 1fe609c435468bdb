/*
 * Binds the item_report_view layout, a LinearLayout root with a selection icon and a report text.
 * bind checks the two child ids in order and throws through missing if either is absent. The
 * layout field is not looked up at all but is the root itself, so getRoot and layout return the
 * same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_report_view layout. */
public final class ItemReportViewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView ivSelect;

    /**
     * Set from the root in bind, so it is the same LinearLayout that getRoot returns, not a
     * separate child.
     */
    @NonNull public final LinearLayout layout;

    @NonNull public final AppCompatTextView tvReport;

    public ItemReportViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivSelect,
            @NonNull LinearLayout layout,
            @NonNull AppCompatTextView tvReport) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.layout = layout;
        this.tvReport = tvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_report_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_select;
        AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
        if (ivSelect == null) {
            return missing(rootView, id);
        }
        // No lookup is needed here because the root cast gives this view. A root that is not a
        // LinearLayout throws ClassCastException at this line, before tv_report is looked up.
        LinearLayout layout = (LinearLayout) rootView;
        id = R.id.tv_report;
        AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
        if (tvReport == null) {
            return missing(rootView, id);
        }
        return new ItemReportViewBinding((LinearLayout) rootView, ivSelect, layout, tvReport);
    }

    private static ItemReportViewBinding missing(View rootView, int id) {
        // Only throws; the binding return type just lets bind end with return missing(...).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
