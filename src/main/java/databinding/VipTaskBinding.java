package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import app.databinding.BindingBase;
import coins.CoinsCenterViewModel;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** Data binding for the coin_center_vip_task layout: its box opens the remove-ads subscription. */
public class VipTaskBinding extends BindingBase {
    @NonNull public final View vipBox;

    public VipTaskBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.vipBox = root.findViewById(R.id.vip_box);
    }

    /** The coins center's view model: the box calls [CoinsCenterViewModel.onSubscribeClick]. */
    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        super.setViewModel(viewModel);
        vipBox.setOnClickListener(viewModel instanceof CoinsCenterViewModel
                ? v -> ((CoinsCenterViewModel) viewModel).onSubscribeClick() : null);
    }
}
