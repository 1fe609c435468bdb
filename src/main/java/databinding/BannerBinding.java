/*
 * Binds the continuous_check_in layout's title, recycler and action text, and routes clicks to the
 * view model. setViewModel first passes the model to BindingBase, then gives the root and actionTV
 * one shared listener. inflate and bind both build through the constructor with a null binding
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BindingBase;
import androidx.lifecycle.ViewModel;
import coins.CoinsCenterViewModel;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** Data binding for the continuous_check_in layout; the view model and lifecycle owner are held by [BindingBase]. */
public class BannerBinding extends BindingBase {
    @NonNull public final AppCompatTextView titleText;

    @NonNull public final RecyclerView subTaskRecycler;

    /** The row's button: open the 7-day check-in. */
    @NonNull public final AppCompatTextView actionTV;

    public BannerBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.titleText);
        this.actionTV = root.findViewById(R.id.actionTV);
        this.subTaskRecycler = root.findViewById(R.id.subTaskRecycler);
    }

    /** The coins center's view model: the row and its button call [onCheckInClick]. */
    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        super.setViewModel(viewModel);
        // A model that is not a CoinsCenterViewModel, including null, yields a null listener,
        // which clears any click handler set by an earlier call.
        View.OnClickListener click = viewModel instanceof CoinsCenterViewModel
                ? v -> ((CoinsCenterViewModel) viewModel).onCheckInClick() : null;
        // The same listener goes on the whole row and on its button, so a tap on either runs
        // onCheckInClick once.
        getRoot().setOnClickListener(click);
        actionTV.setOnClickListener(click);
    }

    @NonNull
    public static BannerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.continuous_check_in, parent, false);
        // A null parent skips attaching even when attachToParent is true, rather than failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        return new BannerBinding(null, rootView);
    }
}
