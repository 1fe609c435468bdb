/*
 * Binds the wallpaper_item layout through BindingBase, exposing its thumbnail, type icon, value
 * box, value text and lock view. The constructor hands the root to BindingBase and then looks up
 * each of the five views by id; no click handling is set here. inflate creates the root with the
 * parent's layout params and attaches it only when asked and a parent exists. bind constructs with
 * a null binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import app.databinding.BindingBase;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleBridgeView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** Data binding for the wallpaper_item layout; the view model and lifecycle owner are held by [BindingBase]. */
public class WallpaperItemBinding extends BindingBase {
    @NonNull public final AppCompatImageView thumbImage;

    @NonNull public final AppCompatImageView typeIcon;

    @NonNull public final FrameLayout valueLayout;

    @NonNull public final AppCompatTextView valueText;

    /**
     * Typed as PuzzleBridgeView, so the view with the lockView id must be of that class, or the
     * assignment in the constructor fails with ClassCastException.
     */
    @NonNull public final PuzzleBridgeView lockView;

    public WallpaperItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.thumbImage = root.findViewById(R.id.thumbImage);
        this.typeIcon = root.findViewById(R.id.typeIcon);
        this.valueLayout = root.findViewById(R.id.valueLayout);
        this.valueText = root.findViewById(R.id.valueText);
        this.lockView = root.findViewById(R.id.lockView);
    }

    @NonNull
    public static WallpaperItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperItemBinding bind(@NonNull View rootView) {
        return new WallpaperItemBinding(null, rootView);
    }
}
