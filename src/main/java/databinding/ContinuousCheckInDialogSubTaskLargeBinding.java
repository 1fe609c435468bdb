/*
 * Binds the continuous_check_in_dialog_sub_task_large layout, whose LinearLayout root holds
 * contentLayout, two images and three texts. The inflate overloads create the view tree and pass
 * its root to bind. bind resolves all six children by ID in a fixed order and builds the holder
 * only once every one is found. The first absent ID stops binding with a NullPointerException from
 * missing, so callers never receive a partly filled instance.
 */
package databinding;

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

/** View binding for the continuous_check_in_dialog_sub_task_large layout. */
public final class ContinuousCheckInDialogSubTaskLargeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final AppCompatImageView statusIV;

    @NonNull public final AppCompatTextView titleTV;

    @NonNull public final AppCompatTextView valueTV;

    @NonNull public final AppCompatImageView checkIV;

    @NonNull public final AppCompatTextView fakeValueTV;

    public ContinuousCheckInDialogSubTaskLargeBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull AppCompatImageView statusIV,
            @NonNull AppCompatTextView titleTV,
            @NonNull AppCompatTextView valueTV,
            @NonNull AppCompatImageView checkIV,
            @NonNull AppCompatTextView fakeValueTV) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.statusIV = statusIV;
        this.titleTV = titleTV;
        this.valueTV = valueTV;
        this.checkIV = checkIV;
        this.fakeValueTV = fakeValueTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinuousCheckInDialogSubTaskLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent, so the root has no container layout params
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContinuousCheckInDialogSubTaskLargeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can build matching layout params.
        // Attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.continuous_check_in_dialog_sub_task_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContinuousCheckInDialogSubTaskLargeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go contentLayout, statusIV, titleTV, valueTV, checkIV, fakeValueTV. If both
        // valueTV and checkIV are absent, the error names valueTV because its check runs first.
        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.statusIV;
        // findChildViewById is generic, so the local's declared type sets the expected class. A
        // view of another class under statusIV fails with ClassCastException rather than a
        // missing-view error.
        AppCompatImageView statusIV = ViewBindings.findChildViewById(rootView, id);
        if (statusIV == null) {
            return missing(rootView, id);
        }
        id = R.id.titleTV;
        AppCompatTextView titleTV = ViewBindings.findChildViewById(rootView, id);
        if (titleTV == null) {
            return missing(rootView, id);
        }
        id = R.id.valueTV;
        AppCompatTextView valueTV = ViewBindings.findChildViewById(rootView, id);
        if (valueTV == null) {
            return missing(rootView, id);
        }
        id = R.id.checkIV;
        AppCompatImageView checkIV = ViewBindings.findChildViewById(rootView, id);
        if (checkIV == null) {
            return missing(rootView, id);
        }
        id = R.id.fakeValueTV;
        AppCompatTextView fakeValueTV = ViewBindings.findChildViewById(rootView, id);
        if (fakeValueTV == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout; another root type throws ClassCastException here, after
        // all six children were found.
        return new ContinuousCheckInDialogSubTaskLargeBinding((LinearLayout) rootView, contentLayout, statusIV, titleTV, valueTV, checkIV, fakeValueTV);
    }

    /**
     * Declared with the binding type only so bind can return its call. It never returns, always
     * throwing with the resource name from getResourceName.
     */
    private static ContinuousCheckInDialogSubTaskLargeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
