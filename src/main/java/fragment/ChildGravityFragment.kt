/*
 * A child fragment that previews a physics-based wallpaper in a CustomizeRendererView, with a
 * thumbnail and a progress bar shown while its elements load. When the shared WallpaperViewModel
 * emits a new element list, the fragment copies it into boxElements and calls updateBox. updateBox
 * either starts the renderer or stops it, reloads resources off the main thread and restarts it.
 * The renderer's load callbacks toggle the placeholder views and post a position reset of -1.
 * Rendering is stopped in onPause, resumed through updateBox(false) in onResume, and torn down
 * with its callbacks in onDestroyView.
 */
package fragment

import app.ads.AdUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallatro.jbox2d.BoxElements
import com.tallatro.wallpaper.data.model.toBoxElements
import com.tallatro.wallpaper.ui.customize.CustomizeRendererView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.customize.viewmodel.WallpaperViewModel
import databinding.ChildGravityBinding
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import kotlinx.coroutines.launch
import app.observe.ClickHandler
import app.observe.ObserverDispatcher
import app.ui.SecureBindingFragment

class ChildGravityFragment : SecureBindingFragment<ChildGravityBinding>() {

    companion object

    val viewModel: WallpaperViewModel by activityViewModels()

    /**
     * The current box data. It stays null until set elsewhere, and while it is null element events
     * and updateBox calls do nothing.
     */
    var boxElements: BoxElements? = null
    /**
     * Re-entrancy guard: element events that arrive while an update is still running are dropped.
     */
    var isUpdating = false

    override fun initData() {
        viewModel.wallpaper.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.elements.observe(viewLifecycleOwner, EventObserver { list ->
            val current = boxElements
            if (current != null && !isUpdating) {
                isUpdating = true
                // An empty list replaces the elements with emptyList(); otherwise the list is
                // converted by toBoxElements. The other fields of the box data are kept through
                // copy.
                val boxData = if (list.isEmpty()) {
                    current.copy(elements = emptyList())
                } else {
                    current.copy(elements = list.toBoxElements())
                }
                boxElements = boxData
                updateBox(true)
                isUpdating = false
            }
        })
    }

    override fun initViews() {
        arguments?.let { bundle ->
            Glide.with(binding!!.imageView).load(bundle.getString("wallpaper_thumb_url", ""))
                .into(binding!!.imageView)
        }
        binding!!.layout.setOnClickListener(ClickHandler(this, 3))
        binding!!.boxView.apply {
            onLoadStart = {
                AdUtils.showView(binding!!.imageView)
                AdUtils.showView(binding!!.loadingBar)
            }
            onLoadEnd = {
                AdUtils.makeInvisible(binding!!.imageView)
                AdUtils.makeInvisible(binding!!.loadingBar)
                viewModel.positionData.value = ConsumableEvent(-1)
            }
            // On error, the thumbnail stays visible as a fallback, while the progress bar is
            // hidden.
            onLoadError = {
                AdUtils.showView(binding!!.imageView)
                AdUtils.makeInvisible(binding!!.loadingBar)
                viewModel.positionData.value = ConsumableEvent(-1)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChildGravityBinding {
        val view = inflater.inflate(R.layout.fragment_child_gravity, container, false)
        var id = R.id.boxView
        val boxView = ViewBindings.findChildViewById<CustomizeRendererView>(view, R.id.boxView)
        if (boxView != null) {
            val layout = view as ConstraintLayout
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            if (imageView != null) {
                id = R.id.loadingBar
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    // The root ConstraintLayout fills two binding slots: the root and the layout
                    // field used for clicks.
                    return ChildGravityBinding(layout, boxView, layout, imageView, loadingBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateBox(animate: Boolean) {
        val current = boxElements
        if (current != null) {
            binding!!.boxView.boxElements = current
            // animate=false only starts the view. animate=true also reloads resources when a
            // renderer already exists.
            if (animate) {
                val boxView = binding!!.boxView
                // With no renderer yet, start alone is enough; no reload is done first.
                if (boxView.renderer == null) {
                    boxView.start()
                } else {
                    boxView.stop()
                    // Snapshots the element list and context before launching, so the coroutine
                    // does not read the view's state later.
                    val elements = boxView.boxElements?.elements ?: emptyList()
                    val loader = boxView.loader
                    val context = boxView.context
                    // reload the element resources before restarting the renderer
                    loader.scope.launch {
                        loader.loadElements(elements, context)
                        // The restart is posted back to the view's thread and skipped if the
                        // fragment is no longer resumed, for example after onPause has stopped the
                        // view.
                        boxView.post { if (isResumed) boxView.start() }
                    }
                }
            } else {
                binding!!.boxView.start()
            }
        }
    }

    override fun onDestroyView() {
        binding!!.boxView.run {
            // The load callbacks capture the binding, so they are cleared before the view is
            // destroyed.
            onLoadStart = null
            onLoadEnd = null
            onLoadError = null
            clearRenderer()
        }
        // Reset so that a guard left set cannot block element updates once the view is recreated.
        isUpdating = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding!!.boxView.stop()
    }

    override fun onResume() {
        super.onResume()
        // Restarts rendering with the current boxElements without a reload. It does nothing if
        // boxElements is still null.
        updateBox(false)
    }
}
