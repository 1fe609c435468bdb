/*
 * Base data binding for a frame layout with two text views, carrying one nullable ShareHelper view
 * model. Subclasses implement setViewModel, and setVariable routes any incoming variable of that
 * type to it, so generic binding code can set the model without knowing this class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coins.ShareHelper;

/**
 * The views and variable of the ad title data binding; [AdTitleBinding] does the binding. Local
 * field 0 is the view model's ad availability.
 */
public abstract class BaseAdTitleBinding extends ViewDataBinding {
    @NonNull public final TextView actionTV;

    @NonNull public final TextView titleTV;

    @NonNull public final FrameLayout rootLayout;

    @Nullable protected ShareHelper mViewModel;

    protected BaseAdTitleBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull TextView actionTV,
            @NonNull TextView titleTV,
            @NonNull FrameLayout rootLayout) {
        // The 1 tells ViewDataBinding how many observable local fields this binding tracks.
        super(bindingComponent, root, 1);
        this.actionTV = actionTV;
        this.titleTV = titleTV;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public ShareHelper getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ShareHelper viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id matches here: null or a ShareHelper becomes the view model and is
        // reported as handled, and any other object returns false.
        if (variable == null || variable instanceof ShareHelper) {
            setViewModel((ShareHelper) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules executeBindings to run again, so every binding expression is
        // re-evaluated.
        requestRebind();
    }
}
