package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * The Group holds no views of its own. It applies visibility to the views it references in the
 * ConstraintLayout, so show or hide them through it rather than one by one.
 */
public final class ProgressGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final ProgressBar progressBar;

    /** The same view as group, under the name the screen's own code uses. */
    @NonNull public final Group errorGroup;
    /** The same view as progressBar, under the name the screen's own code uses. */
    @NonNull public final ProgressBar loadingBar;

    public ProgressGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
            @NonNull AppCompatTextView textView, @NonNull ProgressBar progressBar,
            @NonNull TextView clickTextView) {
        this.rootView = rootView;
        this.group = group;
        this.textView = textView;
        this.progressBar = progressBar;
        this.errorGroup = group;
        this.loadingBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
