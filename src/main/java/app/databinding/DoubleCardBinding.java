package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The outer card is the root. secondCardView is another card of the same type.
 */
public final class DoubleCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView badgeView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final CardView secondCardView;

    /**
     * rootView comes first and secondCardView second; both are CardView, so swapping them
     * compiles. An AppCompatImageView also fits the imageView slot.
     */
    public DoubleCardBinding(@NonNull CardView rootView, @NonNull CardView secondCardView,
            @NonNull ImageView imageView, @NonNull AppCompatImageView badgeView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.secondCardView = secondCardView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
