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

    /** The same view as secondCardView, under the name the screen's own code uses. */
    @NonNull public final CardView secondCard;
    /** The same view as badgeView, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView badgeImage;
    /** The same view as textView, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView labelText;
    /** The same view as rootView, under the name the screen's own code uses. */
    @NonNull public final CardView firstCard;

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
        this.secondCard = secondCardView;
        this.badgeImage = badgeView;
        this.labelText = textView;
        this.firstCard = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
