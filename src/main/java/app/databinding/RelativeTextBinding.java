package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View insetView;

    @NonNull
    public final TextView leftTextView;

    @NonNull
    public final TextView rightTextView;

    /** The same view as leftTextView, under the name the screen's own code uses. */
    @NonNull public final TextView firstText;
    /** The same view as rightTextView, under the name the screen's own code uses. */
    @NonNull public final TextView secondText;

    /**
     * Argument order is left text, right text, then inset, which differs from field order. The two
     * TextViews share a type, so a swap compiles silently.
     */
    public RelativeTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftTextView,
            @NonNull TextView rightTextView, @NonNull View insetView) {
        this.rootView = rootView;
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
        this.insetView = insetView;
        this.firstText = leftTextView;
        this.secondText = rightTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
