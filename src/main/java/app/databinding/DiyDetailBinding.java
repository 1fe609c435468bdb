package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the diy_detail layout. */
public final class DiyDetailBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final Group errorGroup;

    @NonNull public final AppCompatTextView publishText;

    @NonNull public final AppCompatImageView ivDelete;

    @NonNull public final Group functionGroup;

    public DiyDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull Group errorGroup,
            @NonNull AppCompatTextView publishText,
            @NonNull AppCompatImageView ivDelete,
            @NonNull Group functionGroup) {
        this.rootView = rootView;
        this.errorGroup = errorGroup;
        this.publishText = publishText;
        this.ivDelete = ivDelete;
        this.functionGroup = functionGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.diy_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.errorGroup;
        Group errorGroup = ViewBindings.findChildViewById(rootView, id);
        if (errorGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.publishText;
        AppCompatTextView publishText = ViewBindings.findChildViewById(rootView, id);
        if (publishText == null) {
            return missing(rootView, id);
        }
        id = R.id.ivDelete;
        AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        if (ivDelete == null) {
            return missing(rootView, id);
        }
        id = R.id.functionGroup;
        Group functionGroup = ViewBindings.findChildViewById(rootView, id);
        if (functionGroup == null) {
            return missing(rootView, id);
        }
        return new DiyDetailBinding((LinearLayout) rootView, errorGroup, publishText, ivDelete, functionGroup);
    }

    private static DiyDetailBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
