/*
 * A child fragment that previews a charging animation. Until the animation resource arrives it
 * shows a wallpaper thumbnail as a placeholder. Its binding is built by hand from
 * fragment_child_anim. The fragment observes the shared activity WallpaperViewModel through
 * dispatcher objects, and optionally a guide-dialog result. showResource hands the resource to
 * ChargeAnimLayout and fades the thumbnail out. Animation layers are started in onResume, stopped
 * in onPause and cleared in onDestroyView, in step with the view lifecycle.
 */
package fragment

import app.ads.withSource
import app.ads.AdUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.callback.ActionDispatcher2
import com.bumptech.glide.Glide
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.widget.ChargeAnimLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.customize.viewmodel.WallpaperViewModel
import app.databinding.ChargeGuideBinding
import app.dialog.ChargeGuideDialog
import app.observe.ClickHandler
import app.observe.DispatchingObserver
import wallpaper.support.ObserverDispatcher
import app.ui.SecureBindingFragment
import app.ads.AdUtils.fadeOut

class ChildAnimFragment :
    SecureBindingFragment<ChargeGuideBinding>() {

    val viewModel: WallpaperViewModel by activityViewModels()

    companion object {
        // Creates the fragment with arguments holding the source and the thumbnail URL under
        // wallpaper_thumb_url, which initViews reads back.
        fun newInstance(source: String, thumbUrl: String): ChildAnimFragment {
            val bundle = Bundle().apply {
                withSource(source)
                putString("wallpaper_thumb_url", thumbUrl)
            }
            val fragment = ChildAnimFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        // The fragment result listener for request_guide_code is registered only when the charge
        // guide is enabled, so otherwise no result is handled.
        if (ChargeGuideDialog.isGuideChargeEnabled()) {
            childFragmentManager.setFragmentResultListener(
                "request_guide_code", viewLifecycleOwner, ActionDispatcher2(this, 11)
            )
        }
        viewModel.wallpaper.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
        viewModel.chargeResource.observe(viewLifecycleOwner, DispatchingObserver(this, 1))
    }

    override fun initViews() {
        arguments?.let { bundle ->
            Glide.with(binding!!.imageView).load(bundle.getString("wallpaper_thumb_url", ""))
                .into(binding!!.imageView)
        }
        binding!!.root.setOnClickListener(ClickHandler(this, 2))
        // Puts the layout in preview mode before any resource is set through showResource.
        binding!!.chargeAnimLayout.preview = true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChargeGuideBinding {
        val view = inflater.inflate(R.layout.fragment_child_anim, container, false)
        // id tracks which view is currently being looked up, so the exception below names the
        // first missing one.
        var id = R.id.chargeAnimLayout
        val chargeAnimLayout = ViewBindings.findChildViewById<ChargeAnimLayout>(view, R.id.chargeAnimLayout)
        if (chargeAnimLayout != null) {
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            if (imageView != null) {
                id = R.id.loadingBar
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    return ChargeGuideBinding(view as FrameLayout, chargeAnimLayout, imageView, loadingBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showResource(resource: ChargeResource) {
        binding!!.chargeAnimLayout.setData(resource)
        // The fade runs only while the placeholder is still visible, so later resources swap data
        // without repeating it.
        if (binding!!.imageView.visibility == View.VISIBLE) {
            val imageView = binding!!.imageView
            imageView.fadeOut {
                // The completion runs after the fade, when the view may already be gone; hence the
                // attached guard before the binding is touched.
                runIfAttached {
                    AdUtils.hideView(binding!!.imageView)
                    AdUtils.makeInvisible(binding!!.loadingBar)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Layers are cleared before super.onDestroyView, while the binding is still referenced.
        binding!!.chargeAnimLayout.clearLayers()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        val chargeAnimLayout = binding!!.chargeAnimLayout
        // Clears started and stops every layer individually. onResume restarts them through
        // startLayers.
        chargeAnimLayout.started = false
        for (layer in chargeAnimLayout.layers) {
            layer.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.chargeAnimLayout.startLayers()
    }

}
