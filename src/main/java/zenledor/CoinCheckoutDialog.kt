/*
 * A bottom sheet whose CoinsCheckoutArgs come back out of the arguments bundle that newInstance
 * fills, so they survive recreation. It shows the total, sends OK taps to ClickDispatcher, and
 * shows a native ad only if one is ready at that moment. Closing the view queues the next ad load
 * and posts an empty fragment result.
 */
package zenledor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.TransparentBottomSheet
import app.ui.listeners.ClickDispatcher
import ad.UnlockCoinCheckoutNativePlacement
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs
import com.tallatro.wallpaper.databinding.CoinCheckoutDialogBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue

/**
 * The coin checkout sheet: the price of the wallpaper and an OK that runs okCallback (ClickDispatcher
 * case 26). The caller dismisses it when the unlock is done; every close is reported as the
 * "coin_check_requestCode" fragment result.
 */
class CoinCheckoutDialog : TransparentBottomSheet() {

    /**
     * Read again from the arguments in onViewCreated. It is a plain public field for Java callers.
     */
    @JvmField
    var args: CoinsCheckoutArgs? = null

    /**
     * Held only in memory, not in the arguments bundle: a recreated sheet starts with null.
     */
    @JvmField
    var okCallback: (() -> Unit)? = null

    var binding: CoinCheckoutDialogBinding by AutoClearedValue(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CoinCheckoutDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same key as newInstance. A sheet made without newInstance has null args and shows an
        // empty price.
        args = arguments?.getParcelable("arguments_args")
        binding.priceTV.text = args?.total?.toString() ?: ""
        binding.okTV.setOnClickListener(ClickDispatcher(this, 26))
        val placement = UnlockCoinCheckoutNativePlacement.instance
        // No waiting: if no ad is loaded yet, the ad layout stays empty.
        if (placement.isReady()) {
            placement.showNativeAd(viewLifecycleOwner.lifecycle, binding.adLayout)
        }
    }

    override fun onDestroyView() {
        // Starts the next load on every close, so a later sheet can find an ad ready.
        UnlockCoinCheckoutNativePlacement.instance.load()
        // An empty Bundle only says the view closed, not whether OK ran. It is also posted when
        // the view is rebuilt on a configuration change.
        parentFragmentManager.setFragmentResult("coin_check_requestCode", Bundle())
        super.onDestroyView()
    }

    companion object {
        fun newInstance(args: CoinsCheckoutArgs): CoinCheckoutDialog = CoinCheckoutDialog().apply {
            arguments = bundleOf("arguments_args" to args)
        }
    }
}
