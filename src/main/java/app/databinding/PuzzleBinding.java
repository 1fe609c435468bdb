/*
 * Abstract data binding for the puzzle layout, built on ViewDataBinding rather than ViewBinding. A
 * concrete subclass supplies the five views through the constructor and implements applyBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatro.view.RatioImageView;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleBridgeView;

/** Data binding for the puzzle layout. */
public abstract class PuzzleBinding extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final ImageView imageView;

    @NonNull public final PuzzleBridgeView puzzleView;

    @NonNull public final RatioImageView ratioImage;

    @NonNull public final TextView titleText;

    /**
     * Unlike the other bindings here, these arguments carry no NonNull annotation. Their order,
     * starting with ratioImage, also differs from the field order.
     */
    public PuzzleBinding(
            Object bindingComponent,
            View root,
            RatioImageView ratioImage,
            PuzzleBridgeView puzzleView,
            ImageView imageView,
            FrameLayout contentFrame,
            TextView titleText) {
        // BINDING_INDEX is passed as ViewDataBinding's local field count, so with 0 the binding
        // tracks no observable fields.
        super(bindingComponent, root, BINDING_INDEX);
        this.ratioImage = ratioImage;
        this.puzzleView = puzzleView;
        this.imageView = imageView;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
    }

    public abstract void applyBindings();
}
