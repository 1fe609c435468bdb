/*
 * Shows the category list with a spinner while loading, an error group with a retry button, and a
 * toolbar showing the coin balance and a red dot. initViews attaches the adapter and toolbar.
 * initData then subscribes every view to the view model's LiveData. The view model starts loading
 * on creation, and retry calls the same load again. createBinding inflates the layout by hand and
 * fails fast if any required view is absent.
 */
package app.category2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingFragment
import app.databinding.ChargeBinding
import app.category.adapter.CategorySectionAdapter
import app.observe.ObserverDispatcher
import app.coins.CoinManager
import com.tallatro.wallpaper.ui.main.ToolBarLayout
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.createFragmentFactory
import reddot.RedDotStore
import crashreport.Analytics
import app.state.ActivityRef

/**
 * Tapping a category opens CategoryContentActivity with the "main" source.
 */
class CategoryFragment : BaseBindingFragment<ChargeBinding>() {

    /**
     * Created through the shared factory, scoped to this fragment, and its init starts the first
     * category load.
     */
    private val viewModel by viewModels<CategoryViewModel> { createFragmentFactory() }

    @JvmField
    val adapter = CategorySectionAdapter { category ->
        CategoryContentActivity.launch(requireActivity(), "main", category)
    }

    override fun initViews() {
        with(binding.categoriesRV) {
            setHasFixedSize(true)
            // The qualifier is needed because inside with(RecyclerView) a bare adapter would refer
            // to the RecyclerView's own property.
            adapter = this@CategoryFragment.adapter
        }
        with(binding.tool_layout) {
            activity = this@CategoryFragment.activity
            // Registers the toolbar as a lifecycle observer, after its activity has been set.
            lifecycle.addObserver(this)
        }
    }

    override fun initData() {
        with(viewModel) {
            // Observers use viewLifecycleOwner so they stop when the view is destroyed and never
            // touch a stale binding.
            loading.observe(viewLifecycleOwner) { binding.loadingPb.isVisible = it }
            error.observe(viewLifecycleOwner) { binding.errorGroup.isVisible = it }
        }
        // loadCategories resets error to false and loading to true before fetching again, so the
        // error group hides at once.
        binding.retryTV.setOnClickListener { viewModel.loadCategories() }
        CoinManager.balance.observe(viewLifecycleOwner) { binding.tool_layout.setCoinBalance(it) }
        viewModel.groups.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))
        // The red dot value itself is ignored; any change to it just makes the toolbar resync.
        RedDotStore.instance.totalData.observe(viewLifecycleOwner) { binding.tool_layout.syncRedDot() }
    }

    override fun onShown() {
        Analytics.logScreen(this)
        // Read-and-clear so the source is logged for this show only and a later show does not
        // repeat it.
        val from = ActivityRef.source
        ActivityRef.source = ""
        Analytics.logEvent("main_category", "show", from)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChargeBinding {
        // Not attached to container here (false), since the fragment attaches the returned root
        // itself.
        val view = inflater.inflate(
            R.layout.fragment_category,
            container,
            false
        )
        // Tracks the view that is being looked up, for the error message below
        var id = R.id.categoriesRV
        val categoriesRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.categoriesRV)
        if (categoriesRV != null) {
            id = R.id.errorGroup
            val errorGroup = ViewBindings.findChildViewById<Group>(view, R.id.errorGroup)
            if (errorGroup != null) {
                id = R.id.errorIV
                // errorIV and errorTV are only checked for presence and are not passed to
                // ChargeBinding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.errorIV) != null) {
                    id = R.id.errorTV
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.errorTV) != null) {
                        id = R.id.loadingPb
                        val loadingPb = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingPb)
                        if (loadingPb != null) {
                            id = R.id.retryTV
                            val retryTV = ViewBindings.findChildViewById<TextView>(view, R.id.retryTV)
                            if (retryTV != null) {
                                id = R.id.tool_layout
                                val toolLayout = ViewBindings.findChildViewById<ToolBarLayout>(view, R.id.tool_layout)
                                if (toolLayout != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    return ChargeBinding(
                                        view as ConstraintLayout,
                                        categoriesRV,
                                        errorGroup,
                                        loadingPb,
                                        retryTV,
                                        toolLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the first view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object
}
