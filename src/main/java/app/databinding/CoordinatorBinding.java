/*
 * Wraps a coordinator layout together with a content frame and a plain inset view. The constructor
 * stores the three references, and getRoot returns the coordinator.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View inset;

    /**
     * Stores references only; no view is looked up or checked here.
     */
    public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout contentFrame, @NonNull View inset) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.inset = inset;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
