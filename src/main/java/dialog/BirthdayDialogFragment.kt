/*
 * Shows a birthday picker dialog with month and year wheels that the user cannot cancel.
 * onCreateView binds the required child views into binding, and onViewCreated then fills the
 * wheels. A YearSelectListener trims the month list when the current year is chosen. Save sends
 * the month/year pair back as a fragment result and closes the dialog, while the close icon just
 * dismisses it.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import com.tallatro.view.wheelview.WheelView
import com.tallatro.wallpaper.databinding.DialogChooseBirthdayBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import java.util.Calendar

class BirthdayDialogFragment : DialogFragment() {

    companion object {
        /**
         * Stores the source string under "source" in the arguments so it survives fragment
         * recreation; nothing in this class reads it back.
         */
        fun newInstance(source: String): BirthdayDialogFragment {
            val args = Bundle()
            args.putString("source", source)
            val fragment = BirthdayDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, then read by onViewCreated, the click listeners and
     * YearSelectListener, so it must be set before any of them run.
     */
    var binding by AutoClearedValue<DialogChooseBirthdayBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSlideAnimeStyle
        val view = inflater.inflate(R.layout.dialog_choose_birthday, container, false)
        // 绑定必需的子视图, 缺少时抛出带资源名的异常
        var id = R.id.iv_close
        // Each lookup first records its ID in id, so when a view is missing, id names the first
        // missing one; the title is only checked for presence and is not kept in the binding.
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
        if (ivClose != null) {
            id = R.id.tv_report_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_report_title) != null) {
                id = R.id.tv_save
                val tvSave = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_save)
                if (tvSave != null) {
                    id = R.id.wheel_month
                    val wheelMonth = ViewBindings.findChildViewById<WheelView>(view, R.id.wheel_month)
                    if (wheelMonth != null) {
                        id = R.id.wheel_year
                        val wheelYear = ViewBindings.findChildViewById<WheelView>(view, R.id.wheel_year)
                        if (wheelYear != null) {
                            binding = DialogChooseBirthdayBinding(view as FrameLayout, ivClose, tvSave, wheelMonth, wheelYear)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Back press and outside taps are both disabled, so within this class the dialog
            // closes only through the close icon or Save.
            it.setCancelable(false)//返回键
            it.setCanceledOnTouchOutside(false)//触摸外部
            it.setOnCancelListener { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mMonths = resources.getStringArray(R.array.choose_birthday_month_list)
        // Calendar.MONTH is zero-based, so in March the index is 2 and the loop copies the first
        // three month names.
        val currentMonthIndex = Calendar.getInstance().get(Calendar.MONTH)
        val monthsUpToNow = ArrayList<String>()

        for (i in 0..currentMonthIndex) {
            monthsUpToNow.add(mMonths[i]) // 添加到当前月份的月份数据
        }
        val mLimitMonth = ArrayList(mMonths.asList())
        val limitMonthsUpToNow = monthsUpToNow.toList()
        binding.wheelMonth.setDataItems(mLimitMonth)
        //设置年
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val startYear = currentYear - 100
        // If currentYear is Y, the list runs from Y-100 to Y, oldest first, giving 101 entries.
        val yearData = (startYear..currentYear).toList()
        binding.wheelYear.setDataItems(yearData)
        // 101 - 16 - 1 = 84, which is year Y-16, so the wheel opens sixteen years before the
        // current one, without animation.
        val index = yearData.size - 16 - 1
        val wheelYear = binding.wheelYear
        wheelYear.autoSelect = false
        wheelYear.setSelectedIndex(index = index, animate = false)
        // The month wheel starts with all months; this listener swaps in the trimmed list for the
        // current year and restores the full list for earlier years.
        binding.wheelYear.setOnItemSelectedListener(YearSelectListener(currentYear, this, mLimitMonth, limitMonthsUpToNow))
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvSave.setOnClickListener {
            // The choice goes back under request_choose_code as month/year, e.g. "May/1990".
            val month = binding.wheelMonth.selectedItemData?.toString() ?: ""
            // If a wheel has no selected item, its side of the slash is empty.
            val year = binding.wheelYear.selectedItemData?.toString() ?: ""
            setFragmentResult("request_choose_code", bundleOf("result_choose_text" to "$month/$year"))
            dismissAllowingStateLoss()
        }
    }
}
