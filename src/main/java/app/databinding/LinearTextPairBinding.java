package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayout holding two AppCompatTextViews. leftText precedes rightText in the
 * constructor, and a swap compiles silently.
 */
public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    /** The same view as leftText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView firstText;
    /** The same view as rightText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView secondText;

    public LinearTextPairBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
        this.firstText = leftText;
        this.secondText = rightText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
