/*
 * Swaps the month wheel's list when a year is picked: all months for earlier years, and only
 * months so far for the current year.
 */
package dialog

import com.tallatro.view.wheelview.WheelView

class YearSelectListener(
    val currentYear: Int,
    val fragment: BirthdayDialogFragment,
    val allMonths: List<String>,
    val monthsUpToNow: List<String>
) : WheelView.OnItemSelectedListener {
    override fun onItemSelected(wheelView: WheelView, data: Any) {
        // Non-Int data becomes 0 and so gets all months; years after the current one change
        // nothing.
        val selectedYear = (data as? Int)?:0
        if (selectedYear<currentYear){
            fragment.binding.wheelMonth.setDataItems(allMonths)
        }else if (selectedYear==currentYear){
            fragment.binding.wheelMonth.setDataItems(monthsUpToNow)
        }
    }
}
