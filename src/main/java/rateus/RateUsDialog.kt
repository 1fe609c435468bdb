/*
 * Shows a bottom-sheet rating prompt where the user picks one to five stars. The rate button then
 * either opens the store page (four or five stars) or switches to a feedback step, whose button
 * opens a feedback email. Button taps are posted as one-shot events on RateUsViewModel and handled
 * by observers registered in onViewCreated, so onCreateView must first fill binding and
 * startViews. In mode 3, with the remote flag on, the observers only record which follow-up was
 * chosen, and onDestroyView hands that choice to the parent fragment manager as a result.
 */
package rateus

import androidx.core.os.bundleOf
import crashreport.Analytics
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import app.ads.AppUtils
import app.databinding.RateUsFragmentBinding
import app.observe.SwitchObserver
import app.ui.listeners2.SwitchingObserver
import permission.PermissionHelper
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import remoteconfig.RemoteConfigHelper

class RateUsDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment, so the chosen star count and the pending events are kept across
     * view recreation while arguments are read again each time.
     */
    private val viewModel by viewModels<RateUsViewModel>()
    var binding: RateUsFragmentBinding by AutoClearedValue(this)
    lateinit var startViews: Array<View>
    private lateinit var source: String
    private var wallpaper: Wallpaper? = null
    private var args: WallpaperArgs? = null
    /**
     * Read once, when the instance is constructed, so a change to the remote value applies only to
     * dialogs created afterwards.
     */
    private val hasSetSuccessPage = RemoteConfigHelper.getString("set_success_page") == "1"
    /**
     * Replaced in onViewCreated from the "int_data" argument; 3 switches both follow-up buttons to
     * record-only behaviour.
     */
    private var mode = 1
    /**
     * Stays empty unless a follow-up button is tapped in mode 3 with the flag on, in which case
     * the result bundle carries an empty follow type.
     */
    private var followType = ""

    companion object RateUsFactory {
        /**
         * Both values go into the fragment arguments rather than fields, so they are restored when
         * the system recreates the fragment; args may be null, leaving source empty and wallpaper
         * null.
         */
        fun newInstance(mode: Int, args: WallpaperArgs?): RateUsDialog {
            val fragment = RateUsDialog()
            val bundle = bundleOf(
                "arguments_args" to args,
                "int_data" to mode
            )

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(2, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Outside taps are ignored and dragging is switched off once the sheet is shown, so
            // the buttons and back navigation are the ways to close it.
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                val bottomSheet =
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                    behavior.isDraggable = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.rate_us_fragment, container, false)
        // Every child of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val feedbackCta = root.findViewById<TextView>(R.id.feedbackCta) ?: throw missingView(R.id.feedbackCta)
        val feedbackGroup = root.findViewById<Group>(R.id.feedbackGroup) ?: throw missingView(R.id.feedbackGroup)
        // The hint and slogan views are not kept in the binding, but they are still looked up so a
        // layout without them fails here.
        root.findViewById<TextView>(R.id.feedbackHintTV) ?: throw missingView(R.id.feedbackHintTV)
        val rateGroup = root.findViewById<Group>(R.id.rateGroup) ?: throw missingView(R.id.rateGroup)
        root.findViewById<TextView>(R.id.rateHintTV) ?: throw missingView(R.id.rateHintTV)
        val rateUsCta = root.findViewById<TextView>(R.id.rateUsCta) ?: throw missingView(R.id.rateUsCta)
        root.findViewById<ImageView>(R.id.sloganIV) ?: throw missingView(R.id.sloganIV)
        val start1IV = root.findViewById<ImageView>(R.id.start1IV) ?: throw missingView(R.id.start1IV)
        val start2IV = root.findViewById<ImageView>(R.id.start2IV) ?: throw missingView(R.id.start2IV)
        val start3IV = root.findViewById<ImageView>(R.id.start3IV) ?: throw missingView(R.id.start3IV)
        val start4IV = root.findViewById<ImageView>(R.id.start4IV) ?: throw missingView(R.id.start4IV)
        val start5IV = root.findViewById<ImageView>(R.id.start5IV) ?: throw missingView(R.id.start5IV)
        val touchView = root.findViewById<View>(R.id.touchView) ?: throw missingView(R.id.touchView)

        // The cast throws if the layout root is not a ConstraintLayout.
        binding = RateUsFragmentBinding(
            root as ConstraintLayout,
            feedbackCta,
            feedbackGroup,
            rateGroup,
            rateUsCta,
            start1IV,
            start2IV,
            start3IV,
            start4IV,
            start5IV,
            touchView
        )
        startViews = arrayOf<View>(start1IV, start2IV, start3IV, start4IV, start5IV)
        return binding.root
    }

    override fun onDestroyView() {
        // The result is sent only when all three hold, for example mode 3, flag "1" and a
        // wallpaper in args; with no wallpaper nothing reaches the parent even if followType was
        // set.
        if (mode == 3 && hasSetSuccessPage && wallpaper != null) {
            val bundle = bundleOf(
                "rate_as_result" to "rate_set_wallpaper_success",
                "rate_follow_type" to followType
            )
            parentFragmentManager.setFragmentResult("rate_as_request", bundle)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).run {
            setBackgroundColor(Color.TRANSPARENT)
        }
        args = arguments?.getParcelable<WallpaperArgs>("arguments_args")
        // getInt gives 0 when the key is missing but arguments exist; the fallback of 1 applies
        // only when there are no arguments at all.
        mode = arguments?.getInt("int_data") ?: 1
        // An empty string replaces the view model's default source whenever args or its source is
        // null.
        viewModel.source = args?.source ?: ""
        source = args?.source ?: ""
        wallpaper = args?.wallpaper

        viewModel.modeLiveData.observe(viewLifecycleOwner, SwitchingObserver(this, 17))
        // The feedback "show" event is logged right away, before the 100 ms fade-out ends and the
        // groups are swapped.
        viewModel.rateEvent.observe(viewLifecycleOwner, EventObserver {
            binding.root.animate()
                .alpha(0f)
                .setDuration(100)
                .withEndAction {
                    // The rating step gives way to the feedback step, which fades back in.
                    binding.rateGroup.visibility = View.GONE
                    binding.feedbackGroup.visibility = View.VISIBLE
                    binding.root.animate().alpha(1f).setDuration(100)
                }
            Analytics.logEvent("feedback", "show", source)
        })
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            AppUtils.dismissDialogSafely(this@RateUsDialog)
            // The Boolean picks which step is logged as closed: true logs it under feedback, false
            // under rate.
            if (it) {
                Analytics.logEvent("feedback", "close", source)
            } else {
                Analytics.logEvent("rate", "close", source)
            }
        })
        viewModel.isRateEnabled.observe(viewLifecycleOwner, SwitchObserver(this, 20))
        viewModel.feedbackEvent.observe(viewLifecycleOwner, EventObserver {
            // After a successful wallpaper set, only the chosen follow-up is recorded for the result
            if (mode == 3 && hasSetSuccessPage) {
                followType = "rate_follow_play"
                return@EventObserver
            }
            PermissionHelper.openStorePage(requireActivity(), "cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k", null)
        })
        viewModel.startEvent.observe(viewLifecycleOwner, EventObserver {
            if (mode == 3 && hasSetSuccessPage) {
                followType = "rate_follow_feed_back"
                return@EventObserver
            }
            if (!PermissionHelper.sendFeedbackEmail(requireActivity(), getString(R.string.feedback_email), getString(R.string.feedback_subject))) {
                Toast.makeText(requireActivity(), R.string.no_email_app, Toast.LENGTH_LONG).show()
            }
        })
        // A tap on star n gives a score of n, from 1 to 5.
        startViews.forEachIndexed { index, view ->
            view.setOnClickListener { viewModel.modeLiveData.value = index + 1 }
        }
        binding.rateUsCta.setOnClickListener {
            // Four or five stars go on to the store page; fewer stars ask for feedback instead.
            if ((viewModel.modeLiveData.value ?: 0) >= 4) {
                // The event is set before the dismiss call, so its observer has already stored
                // followType by the time onDestroyView builds the result.
                viewModel.feedbackEvent.value = ConsumableEvent(Unit)
                AppUtils.dismissDialogSafely(this)
            } else {
                // With no star tapped the value is 0, so this branch is taken and the feedback
                // step is shown.
                viewModel.rateEvent.value = ConsumableEvent(Unit)
            }
        }
        binding.feedbackCta.setOnClickListener {
            // Here the feedback button posts startEvent, whose observer sends the feedback email
            // or records "rate_follow_feed_back".
            viewModel.startEvent.value = ConsumableEvent(Unit)
            AppUtils.dismissDialogSafely(this)
        }
    }

}
