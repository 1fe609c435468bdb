/*
 * Binds a ratio linear layout and an inner dataLayout of the same type. The constructor stores
 * both, and getRoot returns the outer one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioLinearLayout;

public final class RatioLinearPairBinding implements ViewBinding {
    @NonNull
    public final RatioLinearLayout rootView;

    @NonNull
    public final RatioLinearLayout dataLayout;

    /**
     * Both parameters share a type, so reversed arguments compile without error.
     */
    public RatioLinearPairBinding(@NonNull RatioLinearLayout rootView,
            @NonNull RatioLinearLayout dataLayout) {
        this.rootView = rootView;
        this.dataLayout = dataLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
