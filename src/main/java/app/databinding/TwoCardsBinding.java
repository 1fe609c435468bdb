package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are CardView. rootView is the one returned by getRoot; cardView is the second card.
 */
public final class TwoCardsBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cardView;

    public TwoCardsBinding(@NonNull CardView rootView, @NonNull CardView cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
