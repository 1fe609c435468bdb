package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import app.databinding.BindingBase;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** Data binding for the watch_ad layout; the view model and lifecycle owner are held by [BindingBase]. */
public class WatchAdBinding extends BindingBase {
    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView valueText;

    public WatchAdBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.titleText);
        this.valueText = root.findViewById(R.id.valueText);
    }

    @NonNull
    public static WatchAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.watch_ad, parent, attachToParent));
    }

    @NonNull
    public static WatchAdBinding bind(@NonNull View rootView) {
        return new WatchAdBinding(null, rootView);
    }
}
