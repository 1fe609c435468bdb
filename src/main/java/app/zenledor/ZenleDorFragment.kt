/*
 * A bottom sheet that shows a coin balance, a like button, a VIP button, a get-coins button and a
 * native ad slot, and reports which control closed it. Each close path writes closeReason before
 * dismissing. onDestroyView then posts that value as a fragment result, so the last value written
 * is the one the caller receives. onResume fills the ad container at most once, at once when the
 * placement is ready or through a listener that onPause removes.
 */
package app.zenledor

import android.content.DialogInterface
import android.os.Bundle
import wallpaper.support.UiHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.ads.AdUtils
import app.ads.AppUtils
import app.ads.setFragmentResult
import app.coins.CoinManager
import app.observe.ClickHandler
import app.observe.SwitchObserver
import app.ui.listeners.ClickDispatcher
import app.ads3.AdParamValidator
import app.ui.TransparentBottomSheet
import app.viewmodel.EventObserver
import app.wallpaper.detail.WallpaperDetailViewModel
import app.wallpaper.detail.likeData
import crashreport.Analytics
import ad.UnlockCoinNotEnoughNativePlacement
import ad.WallpaperLikeRewardPlacement
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.ZenleDorArgs
import com.tallatro.wallpaper.databinding.ZenleDorFragmentBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import remoteconfig.RemoteConfigHelper
import wallpaper.util.isFlagEnabled
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class ZenleDorFragment : TransparentBottomSheet() {

    /**
     * Read from the "arguments_args" parcelable in onViewCreated; null before then or when no such
     * argument was passed.
     */
    var args: ZenleDorArgs? = null
    private var wallpaper: Wallpaper? = null
    /**
     * Runs from the dialog's show listener, which is wired only when a dialog exists.
     */
    var showCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    private var binding: ZenleDorFragmentBinding by AutoClearedValue(this)
    /**
     * Scoped to the activity, so the detail screen and this sheet share one instance and its like
     * state.
     */
    val viewModel: WallpaperDetailViewModel by activityViewModels()
    /**
     * This value is kept when the sheet closes without any click path here overwriting it.
     */
    var closeReason = "coins_not_enough_close"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ZenleDorFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        UnlockCoinNotEnoughNativePlacement.instance.load()
        // The caller reads "coins_not_enough_result" under this request key to learn which path
        // closed the sheet.
        setFragmentResult("coins_not_enough_request", bundleOf("coins_not_enough_result" to closeReason))
        super.onDestroyView()
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        // Removed here so a late ad load cannot add views while paused; the listener also checks
        // isResumed.
        nativeAdListener?.let { UnlockCoinNotEnoughNativePlacement.instance.removeListener(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A remove-ads purchase made while the sheet was covered closes it on return, before any
        // ad work.
        if (AdUtils.isRemoveAdsPurchased()) {
            AppUtils.dismissDialogSafely(this@ZenleDorFragment)
            return
        }
        binding.unlockAllTV.apply {
            // The VIP button shows only when the config string equals "1"; any other or empty
            // value hides it.
            visibility = if (RemoteConfigHelper.getString("coin_not_enough_dialog_vip_button") == "1") View.VISIBLE else View.GONE
        }

        val visibleParent = binding.adLayout
        // Only fill the ad container once
        if (visibleParent.childCount <= 0) {
            UnlockCoinNotEnoughNativePlacement.instance.let {
                if (it.isReady()) {
                    it.showNativeAd(viewLifecycleOwner.lifecycle, visibleParent)
                } else {
                    // A fresh listener is made on each resume that finds the container empty, and
                    // it is kept so onPause can remove it.
                    it.addListener(object : AdParamValidator() {
                        override fun requireOidOnly(oid: String) {
                            if (!isAdded || !isResumed) {
                                return
                            }
                            it.showNativeAd(viewLifecycleOwner.lifecycle, visibleParent)
                        }
                    }.also { l -> nativeAdListener = l })
                    it.show(requireActivity())
                }
            }
        }
        // Shown on every resume, whether or not the native ad container was filled.
        WallpaperLikeRewardPlacement.instance.show(requireActivity())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = arguments?.getParcelable("arguments_args")
        wallpaper = args?.wallpaper
        // The balance text is blank when args or its balance is null.
        binding.coinsBalanceTV.text = args?.balance?.toString() ?: ""
        // The dialog is null when not shown as a dialog, and then no show callback is wired.
        dialog?.let {
            it.setOnShowListener {
                showCallback?.invoke()
            }
        }
        // Like is offered only when the flag is on and likedState is exactly 0, so a null
        // wallpaper hides it.
        val likeAllow = isFlagEnabled("unlock_like_button") && wallpaper?.state?.likedState == 0
        binding.ivLikeWallpaper.apply {
            UiHelpers.setLikeState(this, wallpaper?.state?.likedState ?: 0)
            isVisible = likeAllow
        }
        // With the like icon visible the VIP button takes R.dimen.dp_10 as its right margin, and
        // otherwise R.dimen.dp_20.
        val buttonMargin = if (likeAllow) {
            resources.getDimensionPixelSize(R.dimen.dp_10)
        } else {
            resources.getDimensionPixelSize(R.dimen.dp_20)
        }
        binding.unlockAllTV.apply {
            // This cast throws if the parent gives non-margin layout params; the reassignment
            // below applies the change.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.rightMargin = buttonMargin
            layoutParams = params
        }
        binding.ivLikeWallpaper.setOnClickListener {
            // The reason is set before the null check, so a null wallpaper changes it without
            // liking or dismissing.
            closeReason = "coins_not_enough_liked"
            val wallpaper = wallpaper ?: return@setOnClickListener
            viewModel.likeData(requireActivity(), wallpaper)
            AppUtils.dismissDialogSafely(this@ZenleDorFragment)
        }
        // Get coins and VIP open their screens over the sheet: coming back with enough coins (the
        // balance observer) or with the subscription (onResume) closes it.
        binding.coinsEntryLayout.setOnClickListener(ClickDispatcher(this, 27))
        binding.ivLuckyAction.setOnClickListener {
            closeReason = "coins_not_enough_close_close"
            AppUtils.dismissDialogSafely(this@ZenleDorFragment)
        }
        binding.unlockAllTV.setOnClickListener(ClickHandler(this, 23))
        binding.getCoinsTV.setOnClickListener {
            closeReason = "coins_not_enough_downloadad"
            // The detail's reward ad unlock (gift_wallpaper_unlock), as a mystery's try-unlock.
            viewModel.notifyCanceled()
            // Closes with dismiss() directly, where the other paths use dismissDialogSafely.
            dismiss()
        }
        binding.outsideView.setOnClickListener {
            closeReason = "coins_not_enough_close"
            AppUtils.dismissDialogSafely(this@ZenleDorFragment)
        }
        viewModel.shareEvent.observe(viewLifecycleOwner, EventObserver { state ->
            UiHelpers.setLikeState(binding.ivLikeWallpaper, state)
        })
        // Refreshes from the wallpaper's own likedState, not from the emitted count.
        viewModel.likeCount.observe(viewLifecycleOwner) {
            UiHelpers.setLikeState(binding.ivLikeWallpaper, wallpaper?.state?.likedState ?: 0)
        }
        CoinManager.getBalance().observe(viewLifecycleOwner, SwitchObserver(this, 21))
        // Logged on each view creation, with an empty bundle when args has no extras.
        Analytics.logEvent("coin_not_enough_dialog", "show", args?.extraBundle ?: Bundle.EMPTY)
    }

    companion object
}
