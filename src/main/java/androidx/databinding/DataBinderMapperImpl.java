package androidx.databinding;

import android.view.View;

import app.databinding.ActivityCoinsCenterBinding;
import app.databinding.BindingBase;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;
import databinding.BannerBinding;
import databinding.VideoBinding;
import databinding.WallpaperItemBinding;
import databinding.WatchAdBinding;

/**
 * The app's data binder mapper, which DataBindingUtil creates by this name: it makes the data
 * binding for each layout the app inflates through DataBindingUtil. The data binding compiler
 * writes this class for each app; here it is written by hand for the app's data bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.coin_center_vip_task) {
            return new databinding.VipTaskBinding(component, view);
        } else if (layoutId == R.layout.continuous_check_in) {
            return new BannerBinding(component, view);
        } else if (layoutId == R.layout.daily_check_in) {
            return new VideoBinding(component, view);
        } else if (layoutId == R.layout.watch_ad) {
            return new WatchAdBinding(component, view);
        } else if (layoutId == R.layout.activity_coins_center) {
            return new ActivityCoinsCenterBinding(component, view);
        } else if (layoutId == R.layout.wallpaper_item) {
            return new WallpaperItemBinding(component, view);
        } else if (layoutId == R.layout.continuous_check_in_sub_task) {
            return new app.databinding.SubTaskItemBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}
