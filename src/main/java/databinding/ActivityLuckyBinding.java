/*
 * Holds the views of the activity_lucky layout: its FrameLayout root, a close image, a loading
 * bar, and nested bindings for the error view and the lucky group. It has no inflate or bind, so
 * whoever builds it must supply every part through the constructor, which stores them unchecked.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** View binding for the activity_lucky layout; its error view and lucky group have bindings of their own. */
public final class ActivityLuckyBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ErrorViewBinding errorView;

    @NonNull public final AppCompatImageView ivClose;

    @NonNull public final ProgressBar loadingView;

    @NonNull public final LuckyGroupBinding luckyGroup;

    public ActivityLuckyBinding(
            @NonNull FrameLayout rootView,
            @NonNull ErrorViewBinding errorView,
            @NonNull AppCompatImageView ivClose,
            @NonNull ProgressBar loadingView,
            @NonNull LuckyGroupBinding luckyGroup) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.luckyGroup = luckyGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
