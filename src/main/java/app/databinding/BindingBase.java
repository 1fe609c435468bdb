/*
 * Minimal data binding for the coin_center_vip_task layout that tracks no observable fields and
 * has no binding variables. Callers create it through inflate or bind and keep the screen's view
 * model on it with setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/**
 * The base of the app's data bindings (coin_center_vip_task's is VipTaskBinding): it holds the screen's view model and lifecycle owner. The layouts bind no
 * expressions, so there is never anything pending to execute.
 */
public class BindingBase extends ViewDataBinding {
    @Nullable private ViewModel viewModel;

    public BindingBase(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero observable local fields, and the root is tagged with this binding so it can later
        // be found again from the view.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable is rejected, so the view model can only be set through setViewModel,
        // never through a generic setVariable call.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @NonNull
    public static BindingBase inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params; the view is added only
        // when attachToParent is true and parent is not null.
        View root = inflater.inflate(R.layout.coin_center_vip_task, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindingBase bind(@NonNull View rootView) {
        return new BindingBase(null, rootView);
    }
}
