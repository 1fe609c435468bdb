package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the continuous_check_in_dialog_sub_task_small layout. */
public final class ContinuousCheckInDialogSubTaskSmallBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    public ContinuousCheckInDialogSubTaskSmallBinding(
            @NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinuousCheckInDialogSubTaskSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContinuousCheckInDialogSubTaskSmallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.continuous_check_in_dialog_sub_task_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContinuousCheckInDialogSubTaskSmallBinding bind(@NonNull View rootView) {
        return new ContinuousCheckInDialogSubTaskSmallBinding((LinearLayout) rootView);
    }
}
