/*
 * A bottom sheet that applies the DIY wallpaper passed in its arguments. It hides the lock-screen
 * and both-screens choices for video, parallax and gravity wallpapers and below Android N. Clicks
 * go to DiyApplyViewModel. If the app's matching live wallpaper service is already current, its
 * event streams report success at once; otherwise they open the system live wallpaper picker,
 * whose result code becomes the outcome. Each outcome goes through onApplyFinished, which
 * dismisses the sheet. While ads are not removed, onResume fills the native ad slot, waiting
 * through AdReadyCallback when the ad is not ready yet.
 */
package app.diy.apply

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import app.ads.AppUtils
import app.ui.listeners.ClickDispatcher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.databinding.DialogApplyDiyWallapeprBinding
import app.ads.AdUtils
import app.ads.dismissDialogSafe
import app.settings.WallpaperSettings
import app.ui.FullHeightBottomSheet
import wallpaper.support.launchSafely
import app.viewmodel.EventObserver
import wallpaper.setas.SetAsResult
import ad.SetAsNativePlacement
import ad.SetSuccessEnterInterstitialPlacement
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.tallatro.wallpaper.misc.util.AutoClearedValue

/**
 * The diy wallpaper apply dialog
 */
class ApplyDiyDialog : FullHeightBottomSheet() {

    /**
     * Holds the wallpaper to apply and exposes the one-shot event streams observed in
     * onViewCreated.
     */
    val viewModel: DiyApplyViewModel by viewModels()

    private var binding: DialogApplyDiyWallapeprBinding by AutoClearedValue(this)

    /**
     * Null when the argument is missing or is not a DiyWallpaper, since the cast uses as?.
     */
    private var wallpaper: DiyWallpaper? = null
    /**
     * Set only on the gravity path; onApplyFinished reads it and resets it, so WallpaperSettings
     * is saved at most once per gravity apply.
     */
    private var gravityApplied = false

    /**
     * Registered as a field so it exists before the fragment starts; only RESULT_OK from the
     * picker counts as success.
     */
    private val setWallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            showApplyResult(resultCode)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogApplyDiyWallapeprBinding.bind(
            inflater.inflate(
                R.layout.dialog_apply_diy_wallapepr, container, false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        SetAsNativePlacement.load()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!AdUtils.isRemoveAdsPurchased()) {
            val frameLayout = binding.adFrame
            // An empty slot means no ad has been shown yet, so later resumes do not add a second
            // ad.
            if (frameLayout.childCount <= 0) {
                val ad = SetAsNativePlacement
                if (ad.isReady()) {
                    showAd()
                } else {
                    // Shows the ad once the placement is ready, and only if the sheet is still
                    // added and resumed at that point.
                    val adListener = AdReadyCallback(this)
                    ad.addListener(adListener)
                    ad.show(requireActivity())
                }
            }
        }

        // Runs on every resume, outside the purchase check above.
        SetSuccessEnterInterstitialPlacement.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        wallpaper = arguments?.getSerializable(KEY_ARGUMENTS_ARGS) as? DiyWallpaper
        viewModel.wallpaper = wallpaper

        // For example, a DiyVideoWallpaper on any API level gives true, and only the
        // set-as-wallpaper row stays; another DiyWallpaper type on N or later keeps all three
        // rows.
        val hiddenOptions =
            wallpaper is DiyVideoWallpaper || wallpaper is DiyParallaxWallpaper
                || wallpaper is DiyGravityWallpaper || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        if (hiddenOptions) {
            binding.setAsScreenlockDivider.isGone = true
            binding.setAsScreenlockTV.isGone = true
            binding.setAsBothDivider.isGone = true
            binding.setAsBothTV.isGone = true
        }

        // Set dispatches by type: live wallpapers to their services, a photo to the home screen.
        binding.setAsWallpaperTV.setOnClickListener(ClickDispatcher(this, 11))
        binding.setAsScreenlockTV.setOnClickListener {
            // Applies to the lock screen only; the next handler ORs both flags to set home and
            // lock together.
            viewModel.applyWallpaper(requireContext(), FLAG_LOCK)
        }
        binding.setAsBothTV.setOnClickListener {
            viewModel.applyWallpaper(requireContext(), FLAG_SYSTEM or FLAG_LOCK)
        }

        // This stream leads to VideoWallpaperService: report success if it is already current,
        // else open the picker with it preselected. A failed launch is reported as cancelled,
        // which dismisses the sheet without a toast.
        viewModel.wallpaperStateLive.observe(viewLifecycleOwner, EventObserver {
            if (requireActivity().isLiveWallpaperRunning<VideoWallpaperService>()) {
                showApplyResult(Activity.RESULT_OK)
            } else {
                val launchIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(requireContext().applicationContext, VideoWallpaperService::class.java)
                    )
                }
                if (!setWallpaperLauncher.launchSafely(launchIntent)) showApplyResult(Activity.RESULT_CANCELED)
            }
        })

        // This stream leads to GravityWallpaperService; setGravityWallpaperJob posts to it after
        // storing the box elements. The flag is raised before any result arrives, so a successful
        // pick saves WallpaperSettings, while a failed launch resets the flag without saving.
        viewModel.videoStateLive.observe(viewLifecycleOwner, EventObserver {
            if (requireActivity().isLiveWallpaperRunning<GravityWallpaperService>()) {
                gravityApplied = true
                showApplyResult(Activity.RESULT_OK)
            } else {
                val launchIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(requireContext().applicationContext, GravityWallpaperService::class.java)
                    )
                }
                val launched = setWallpaperLauncher.launchSafely(launchIntent)
                gravityApplied = true
                if (!launched) showApplyResult(Activity.RESULT_CANCELED)
            }
        })

        // This stream leads to ParallaxWallpaperService, following the same check-then-pick flow.
        viewModel.applyStateLive.observe(viewLifecycleOwner, EventObserver {
            if (requireActivity().isLiveWallpaperRunning<ParallaxWallpaperService>()) {
                showApplyResult(Activity.RESULT_OK)
            } else {
                val launchIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(requireContext().applicationContext, ParallaxWallpaperService::class.java)
                    )
                }
                if (!setWallpaperLauncher.launchSafely(launchIntent)) showApplyResult(Activity.RESULT_CANCELED)
            }
        })

        // When the extra rows are already gone, they are left alone; setting isInvisible would
        // turn them from gone to invisible and make them take space again.
        val limitedVersion = hiddenOptions
        // Shows progress while an apply runs, and makes the buttons invisible so the sheet keeps
        // its height.
        viewModel.heightOsStateLive.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.isVisible = true
            binding.setAsWallpaperTV.isInvisible = true
            if (!limitedVersion) {
                binding.setAsScreenlockDivider.isInvisible = true
                binding.setAsScreenlockTV.isInvisible = true
                binding.setAsBothDivider.isInvisible = true
                binding.setAsBothTV.isInvisible = true
            }
        })

        // Result of a non-live apply: the sheet is dismissed first, and the toast appears only
        // when the result asks for one.
        viewModel.setWallpaperStateLive.observe(viewLifecycleOwner, EventObserver<SetAsResult> {
            onApplyFinished(it.success)
            if (it.showToast) {
                val msg = if (it.success) R.string.wallpaper_set_success_msg
                else R.string.wallpaper_set_error_msg
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
            binding.progressBar.isGone = true
        })
    }

    /**
     * Only RESULT_OK counts as success; any other code, such as RESULT_CANCELED, dismisses the
     * sheet without a toast.
     */
    fun showApplyResult(resultCode: Int) {
        val result = resultCode == Activity.RESULT_OK
        onApplyFinished(result)
        if (result) {
            show(R.string.wallpaper_set_success_msg)
        }
    }

    /**
     * Shared end point for both the picker results and the non-live results.
     */
    private fun onApplyFinished(success: Boolean) {
        if (gravityApplied) {
            if (success) {
                WallpaperSettings.save(requireContext().applicationContext)
            }
            gravityApplied = false
        }
        dismissDialogSafe()
    }

    /**
     * Binds the ad to the view lifecycle, so it needs a live view; AdReadyCallback checks for that
     * before calling this.
     */
    fun showAd() {
        val ad = SetAsNativePlacement
        val lifecycle = viewLifecycleOwner.lifecycle
        val adFrame = binding.adFrame
        ad.showNativeAd(lifecycle, adFrame)
    }

    /**
     * Called right after the dismiss in showApplyResult, and takes the application context rather
     * than the dialog's.
     */
    private fun show(@StringRes resId: Int) {
        Toast.makeText(requireContext().applicationContext, resId, Toast.LENGTH_SHORT).show()
    }

    companion object {

        private const val KEY_ARGUMENTS_ARGS = "arguments_args"

        /** Shows the dialog that applies [wallpaper], a DIY wallpaper of any type. */
        fun show(activity: FragmentActivity, wallpaper: DiyWallpaper) {
            // The wallpaper travels as a Serializable argument and is read back in onViewCreated
            // under the same key.
            val dialog = ApplyDiyDialog().apply { arguments = bundleOf(KEY_ARGUMENTS_ARGS to wallpaper) }
            AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, "ApplyDiyDialog")
        }
    }
}

/**
 * Whether the live wallpaper currently set is the service [T] of this app.
 */
private inline fun <reified T : Any> Context.isLiveWallpaperRunning(): Boolean {
    // Compares the current wallpaper's package and service name with this app's package and T's
    // qualified name; a different app's wallpaper or a static wallpaper gives false.
    val serviceClass = T::class
    var running = false
    try {
        // wallpaperInfo is null when no live wallpaper is set.
        val info: WallpaperInfo? = WallpaperManager.getInstance(this).wallpaperInfo
        if (info != null && TextUtils.equals(info.packageName, packageName)
            && TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
        ) {
            running = true
        }
    } catch (e: Throwable) {
        // Any failure while querying is logged and treated as not running.
        e.printStackTrace()
    }
    return running
}
