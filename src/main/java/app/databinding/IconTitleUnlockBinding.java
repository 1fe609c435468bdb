/*
 * A data-binding class for a frame holding an icon, a title and an unlock-all text; its only job
 * is to turn a click on the frame into an event on the view model. Dirty flags guarded by the
 * object's lock record pending work. The constructor marks the listener as needing binding,
 * setViewModel adds bit 0x1, and c() takes and clears the flags, attaching the click listener when
 * bit 0x2 is set. The listener is built with this object as its target, and
 * _internalCallbackOnClick reads the view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.coins.ShareHelper;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;
import app.viewmodel.ConsumableEvent;

public final class IconTitleUnlockBinding extends BindingBase implements ClickCallback.Listener {
    /**
     * Maps the three child ids to slots 1 to 3 of the array built in the constructor; slot 0 is
     * taken as the root frame.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: viewModel changed, 0x2: click listener needs binding
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout mBindingComponentRoot;

    @Nullable
    public final ClickCallback clickListener;

    static {
        sViewsWithIds.put(R.id.iconIV, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.unlockAllTV, 3);
    }

    public IconTitleUnlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Size 4 covers slot 0 plus the three mapped ids. The children are cast but never stored
        // in fields.
        final Object[] bindings = ViewDataBinding.i(bindingComponent, root, 4, sViewsWithIds);
        ImageView iconIV = (ImageView) bindings[1];
        TextView titleTV = (TextView) bindings[2];
        TextView unlockAllTV = (TextView) bindings[3];
        this.mBindingComponentRoot = (FrameLayout) bindings[0];
        this.mBindingComponentRoot.setTag(null);
        // Tags the root with this binding under the dataBinding id, so the binding can be found
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new ClickCallback(this);
        synchronized (this) {
            // Replaces the initial -1, which had every bit set, with only 0x2, so the first c()
            // attaches the listener.
            mDirtyFlags = 0x2L;
        }
        l();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void setViewModel(@Nullable ShareHelper ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        b(2);
        l();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing inside one lock means any flag set afterwards is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listener. With flags of 0x1 alone nothing is rebound; a new
        // view model only changes what later clicks reach.
        if ((dirtyFlags & 0x2L) != 0) {

                this.mBindingComponentRoot.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public final void _internalCallbackOnClick(View callbackArg_0) {
        // viewModel
        ShareHelper viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Each click posts a new event wrapper holding Unit, so two clicks give two distinct
            // values.
            viewModel.consumableEvent.setValue(new ConsumableEvent<>(kotlin.Unit.INSTANCE));
        }
    }
}
