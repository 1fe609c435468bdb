/*
 * Inflates or wraps the fragment_report layout under a FrameLayout root and keeps five required
 * children: a close icon, a progress bar, a recycler list and two text views. Both inflate
 * overloads delegate to bind, which looks each child up by its id in turn. It stops at the first
 * one missing by throwing a NullPointerException naming that id, and otherwise builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_report layout. */
public final class FragmentReportBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final AppCompatImageView ivClose;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final RecyclerView recyclerList;

    @NonNull public final AppCompatTextView tvReport;

    @NonNull public final AppCompatTextView tvReportKey;

    public FragmentReportBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivClose,
            @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView recyclerList,
            @NonNull AppCompatTextView tvReport,
            @NonNull AppCompatTextView tvReportKey) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.loadingBar = loadingBar;
        this.recyclerList = recyclerList;
        this.tvReport = tvReport;
        this.tvReportKey = tvReportKey;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than the parent,
        // which bind requires. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportBinding bind(@NonNull View rootView) {
        // A single id variable tracks the current lookup so missing reports the failing one. For
        // example, if only tv_report_key is absent, four lookups succeed and the message names
        // tv_report_key.
        int id;
        id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            return missing(rootView, id);
        }
        id = R.id.loading_bar;
        // The declared type is enforced at this assignment, so a view with this id of another
        // class raises ClassCastException instead of a missing-view error.
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        id = R.id.recycler_list;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_report;
        AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
        if (tvReport == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_report_key;
        AppCompatTextView tvReportKey = ViewBindings.findChildViewById(rootView, id);
        if (tvReportKey == null) {
            return missing(rootView, id);
        }
        // The cast requires the root to be a FrameLayout.
        return new FragmentReportBinding((FrameLayout) rootView, ivClose, loadingBar, recyclerList, tvReport, tvReportKey);
    }

    private static FragmentReportBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
