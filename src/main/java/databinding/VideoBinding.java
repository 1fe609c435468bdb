/*
 * Binds the daily_check_in layout through BindingBase and wires its clicks to the coins center
 * view model. The constructor passes the root to BindingBase, then fetches the title, value and
 * action text views by id. setViewModel then installs one shared click listener on both the whole
 * row and actionTV. Calling setViewModel again replaces that listener, and any other view model,
 * or null, removes it.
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

/** Data binding for the daily_check_in layout; the view model and lifecycle owner are held by [BindingBase]. */
public class VideoBinding extends BindingBase {
    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView valueText;

    /** The row's button: claim the daily reward. */
    @NonNull public final AppCompatTextView actionTV;

    /**
     * bind always passes null as bindingComponent.
     */
    public VideoBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.titleText);
        this.actionTV = root.findViewById(R.id.actionTV);
        this.valueText = root.findViewById(R.id.valueText);
    }

    /** The coins center's view model: the row and its button call [onDailyRewardClick]. */
    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        super.setViewModel(viewModel);
        // The listener captures this viewModel, so it keeps calling that model until setViewModel
        // runs again.
        View.OnClickListener click = viewModel instanceof CoinsCenterViewModel
                ? v -> ((CoinsCenterViewModel) viewModel).onDailyRewardClick() : null;
        getRoot().setOnClickListener(click);
        actionTV.setOnClickListener(click);
    }

    @NonNull
    public static VideoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.daily_check_in, parent, false);
        // A null parent is tolerated here: the root is then not attached even when attachToParent
        // is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoBinding bind(@NonNull View rootView) {
        return new VideoBinding(null, rootView);
    }
}
