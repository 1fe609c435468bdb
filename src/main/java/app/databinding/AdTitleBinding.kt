/*
 * A data-binding class for an ad header, in which a text action and a container swap visibility
 * according to the view model's adAvailable LiveData. Changes come in through setViewModel and
 * onFieldChange, which OR bits into mDirtyFlags and request a rebind. executeBindings then
 * consumes those bits: it re-registers the LiveData observer, reads the value and applies
 * visibilities. On a tap, onBindingClick checks connectivity first, then either raises a
 * no-network event or tries to show a reward ad and logs the reward.
 */
package app.databinding

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ads.RewardAdManager
import crashreport.Analytics
import app.coins.ShareHelper
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import debug.DebugFlags
import app.viewmodel.ConsumableEvent
import generated.BindingClickListener

class AdTitleBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BaseAdTitleBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[4] as TextView,
    bindings[0] as FrameLayout
), BindingClickListener.Listener {
    /**
     * Pending-change bits: 0x1 means the adAvailable LiveData changed, 0x2 means the view model
     * was replaced, and 0x4 means the initial bind. Every access is made under the binding's own
     * lock.
     */
    private var mDirtyFlags: Long = -1L

    val mboundView2: FrameLayout

    /**
     * Built once in init and attached to actionTV only on the pass where bit 0x4 is set, which is
     * the first bind.
     */
    private val mCallback5: BindingClickListener

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        actionTV.tag = null
        mboundView2 = bindings[2] as FrameLayout
        mboundView2.tag = null
        rootLayout.tag = null
        // Registers this binding on the root view under the dataBinding tag, so the framework can
        // look the binding up from its root.
        root.setTag(R.id.dataBinding, this)
        // listeners
        mCallback5 = BindingClickListener(this)
        synchronized(this) {
            // Starting at 0x4 forces the first executeBindings to attach the click listener and
            // run the visibility branch, even if no view model has been set.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Returns true, which marks the binding dirty, only when local field 0 reports field id 0.
     * Every other notification is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // only field 0 (the view model's ad LiveData) is observed
        if (localFieldId != 0) {
            return false
        }
        var changed = false
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    override fun setViewModel(viewModel: ShareHelper?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        // Notifies property observers with id 2, then schedules a rebind that will pick up bit
        // 0x2.
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Reads and clears the flags in one locked step. A bit set concurrently is then either
        // handled in this pass or left for the next one, never lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var actionVisibility = 0
        val containerVisibility: Int
        if ((dirtyFlags and 0x7L) != 0L) {
            val viewModelAdAvailable = if (viewModel != null) viewModel.adAvailable else null

            // Called on every pass so the observer follows whichever LiveData the current view
            // model exposes, including none when the model is null.
            updateLiveDataRegistration(0, viewModelAdAvailable)

            // A null model, null LiveData or null value unboxes to false. So with no view model
            // the action is GONE and mboundView2 is VISIBLE.
            val adAvailable = ViewDataBinding.safeUnbox(
                if (viewModelAdAvailable != null) {
                    viewModelAdAvailable.value
                } else {
                    null
                }
            )

            if ((dirtyFlags and 0x7L) != 0L) {
                if (adAvailable) {
                    dirtyFlags = dirtyFlags or 0x10L or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L or 0x20L
                }
            }
            if (adAvailable) {
                actionVisibility = View.VISIBLE
            } else {
                actionVisibility = View.GONE
            }
            if (adAvailable) {
                containerVisibility = View.GONE
            } else {
                containerVisibility = View.VISIBLE
            }
        } else {
            // This value is never applied, because the write below is guarded by the same 0x7
            // check.
            containerVisibility = 0
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            this.actionTV.setOnClickListener(mCallback5)
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            this.actionTV.visibility = actionVisibility
            this.mboundView2.visibility = containerVisibility
        }
    }

    // callback impls
    override fun onBindingClick(view: View?) {
        val viewModel = mViewModel
        var proceed = true

        // Both a view model and a view are needed; otherwise the tap does nothing and logs
        // nothing.
        if (viewModel != null && view != null) {
            val context = view.context
            val applicationContext = context.applicationContext
            val manager = applicationContext.getSystemService("connectivity") as ConnectivityManager
            var info: NetworkInfo? = null
            // If reading the network info throws, info stays null and the device is treated as
            // offline.
            try {
                info = manager.activeNetworkInfo
            } catch (e: Exception) {
                // treated as offline
            }
            // When offline, only the no-network event is posted and the analytics call below is
            // skipped.
            if (!(info != null && info.isConnected)) {
                viewModel.noNetworkEvent.value = ConsumableEvent(Unit)
                proceed = false
            } else if (context is ComponentActivity) {
                // The flag is set before the show attempt and cleared again if
                // RewardAdManager.show returns false.
                viewModel.isShowingAd = true
                if (!RewardAdManager.show(context, true)) {
                    viewModel.isShowingAd = false
                }
            } else if (DebugFlags.isDebug) {
                Log.w("LogUtil", "impossible")
            }
            // Reached whenever the network is connected, including when the context is not a
            // ComponentActivity and no ad was attempted. A null coin count is logged as 0.
            if (proceed) {
                Analytics.logReward(viewModel.sourceName, 100, viewModel.coins.value ?: 0, viewModel.orderId)
            }
        }
    }

    companion object {
        /**
         * Maps the view ids adIV and titleTV to binding slots 3 and 4 for mapBindings.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.adIV, 3)
            sViewsWithIds.put(R.id.titleTV, 4)
        }
    }
}
