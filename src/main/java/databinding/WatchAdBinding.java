/*
 * Binds the watch_ad layout through BindingBase and routes its clicks to the coins center view
 * model's watch-video handler. The constructor fetches the title, action and value text views from
 * the root. setViewModel builds a single listener and sets it on both the row root and actionTV. A
 * view model that is not a CoinsCenterViewModel, or null, clears both listeners, and each later
 * call replaces them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import app.databinding.BindingBase;
import androidx.lifecycle.ViewModel;
import coins.CoinsCenterViewModel;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** Data binding for the watch_ad layout; the view model and lifecycle owner are held by [BindingBase]. */
public class WatchAdBinding extends BindingBase {
    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView valueText;

    /** The row's button: watch a video for coins. */
    @NonNull public final AppCompatTextView actionTV;

    public WatchAdBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.titleText);
        // findViewById checks the view it is called on first, so it also matches the root itself
        // if the root carries the id.
        this.actionTV = root.findViewById(R.id.actionTV);
        this.valueText = root.findViewById(R.id.valueText);
    }

    /** The coins center's view model: the row and its button call [onWatchVideoClick]. */
    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        super.setViewModel(viewModel);
        View.OnClickListener click = viewModel instanceof CoinsCenterViewModel
                ? v -> ((CoinsCenterViewModel) viewModel).onWatchVideoClick() : null;
        getRoot().setOnClickListener(click);
        actionTV.setOnClickListener(click);
    }

    @NonNull
    public static WatchAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // TextBinding inflates the same resource; this class adds actionTV and the click wiring.
        View root = inflater.inflate(R.layout.watch_ad, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchAdBinding bind(@NonNull View rootView) {
        // Passes null as the binding component, as the inflate path does.
        return new WatchAdBinding(null, rootView);
    }
}
