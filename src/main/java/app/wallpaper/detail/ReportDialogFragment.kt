/*
 * Non-cancelable dialog that lists report reasons from a string array, lets the user pick one, and
 * submits it for the wallpaper key passed in its arguments. newInstance stores the source and key
 * in the arguments. onCreate applies the dialog style and keeps the host as a ReportDialogListener
 * when the host implements it. onCreateView inflates and binds the layout, and onViewCreated fills
 * ReportItemAdapter and wires the close and report buttons. A tap on report launches
 * ReportForItemTask in the fragment's lifecycle scope, and that task reads both this adapter's
 * selection and this binding.
 */
package app.wallpaper.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentReportBinding
import com.tallatro.wallpaper.data.model.report.ReportItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class ReportDialogFragment : DialogFragment() {

    /**
     * Held through AutoClearedValue tied to this fragment. It is assigned in onCreateView and read
     * in onViewCreated and by ReportForItemTask, so it must not be read before onCreateView has
     * run.
     */
    var binding: FragmentReportBinding by AutoClearedValue(this)
    /**
     * Created with the fragment, not with the view, so it survives view recreation;
     * ReportForItemTask reads its items to find the selected reason.
     */
    val adapter: ReportItemAdapter = ReportItemAdapter()

    /**
     * Set only when the attached context implements ReportDialogListener; otherwise it stays null.
     */
    private var listener: ReportDialogListener? = null

    interface ReportDialogListener {

        fun onReportDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
        // A host that does not implement the interface is skipped without an error.
        when (val context: Context? = context) {
            is ReportDialogListener ->
                listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog or its window can be null here, so each window step is null-safe.
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.attributes?.windowAnimations = R.style.BottomSlideAnimeStyle
        val layoutInflater = inflater.inflate(R.layout.fragment_report, container, false)
        val ivClose: AppCompatImageView? = layoutInflater.findViewById(R.id.iv_close)
        val loadingBar: ProgressBar? = layoutInflater.findViewById(R.id.loading_bar)
        val recyclerReport: RecyclerView? = layoutInflater.findViewById(R.id.recycler_list)
        val tvReport: AppCompatTextView? = layoutInflater.findViewById(R.id.tv_report)
        val tvReportKey: AppCompatTextView? = layoutInflater.findViewById(R.id.tv_report_key)
        val tvReportTitle: AppCompatTextView? = layoutInflater.findViewById(R.id.tv_report_title)
        // The first view missing from the layout is reported in the exception.
        val missingId = when {
            ivClose == null -> R.id.iv_close
            loadingBar == null -> R.id.loading_bar
            recyclerReport == null -> R.id.recycler_list
            tvReport == null -> R.id.tv_report
            tvReportKey == null -> R.id.tv_report_key
            tvReportTitle == null -> R.id.tv_report_title
            else -> {
                // Reached only when every lookup above returned a view, so the nullable locals are
                // smart-cast to non-null for the binding.
                val _binding = FragmentReportBinding(
                    layoutInflater as FrameLayout,
                    ivClose,
                    loadingBar,
                    recyclerReport,
                    tvReport,
                    tvReportKey
                )
                binding = _binding
                return binding.root
            }
        }
        // Reached only when one lookup returned null; getResourceName turns that id into its
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + layoutInflater.resources.getResourceName(missingId)
        )
    }

    override fun onStart() {
        super.onStart()
        // Back-press and outside-touch cancellation are turned off, so the dialog is closed by the
        // close button or when ReportForItemTask dismisses it.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the view stays bare: the key text, the list and the click handlers are
        // never set up.
        val arguments = arguments ?: return
        // A missing key falls back to an empty string, which is still shown and is sent with the
        // report.
        val key = arguments.getString("key_wallpaper", "")
        binding.tvReportKey.text = getString(R.string.report_wallpaper_key, key)
        binding.recyclerList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@ReportDialogFragment.adapter
        }
        // Each reason string becomes a ReportItem, and only index 0 starts selected. For example,
        // three strings give selected, unselected, unselected, so some reason is always picked
        // before the user taps.
        val reportItems = resources.getStringArray(R.array.report_item_list).mapIndexed { index, text ->
            ReportItem(index == 0, text)
        }
        // Clearing before adding keeps the reasons from doubling when the view is recreated and
        // reuses this same adapter instance.
        adapter.items.clear()
        adapter.items.addAll(reportItems)
        adapter.notifyDataSetChanged()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvReport.setOnClickListener {
            // The report call suspends, so it runs in the fragment's lifecycle scope; each tap
            // launches a new coroutine.
            lifecycleScope.launch {
                ReportForItemTask(this@ReportDialogFragment, key).invoke()
            }
        }
    }

    companion object {
        /**
         * Builds the dialog with the source and the wallpaper key in its arguments; onViewCreated
         * reads the key back under key_wallpaper.
         */
        fun newInstance(source: String, wallpaperKey: String) =
            ReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("source", source)
                    putString("key_wallpaper", wallpaperKey)
                }
            }
    }
}
