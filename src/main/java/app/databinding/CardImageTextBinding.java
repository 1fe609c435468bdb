/*
 * Holds the views of a card layout: a CardView root with one image child and one text child. The
 * views arrive ready-made through the constructor, and getRoot hands the card back to whoever
 * displays it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /** The same view as rootView, under the name the screen's own code uses. */
    @NonNull public final CardView rootCard;

    /**
     * The constructor only stores references. It does no lookup or null check, so it relies on the
     * caller to pass the card's own children.
     */
    public CardImageTextBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.rootCard = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
