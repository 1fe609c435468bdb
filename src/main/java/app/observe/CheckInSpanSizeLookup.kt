/*
 * Makes the seventh grid item (position 6) span two columns and every other item span one.
 */
package app.observe

import androidx.recyclerview.widget.GridLayoutManager

class CheckInSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    // 第 7 项占两列，其余各占一列
    override fun getSpanSize(position: Int): Int  = when(position){
        6 -> 2
        else -> 1
    }
}
