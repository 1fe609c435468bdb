/*
 * Lists the view model's subscription products and keeps one selected row. items is read again
 * from the LiveData on every access, so the count and rows follow its current value.
 * selectedPosition starts at 0, but this adapter sets currentSku only on a tap.
 */
package subscription

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.ui.subscribe.Subs

/**
 * One row per subscription: its price and period. A tap selects the row and makes its sku the one
 * the view model buys.
 */
class SubscribeAdapter(val viewModel: SubscribeViewModel) : RecyclerView.Adapter<SubscribeAdapter.Holder>() {

    /**
     * An unset LiveData value gives an empty list, so no rows are shown.
     */
    val items: List<Subs>
        get() = viewModel.subsProducts.value.orEmpty()

    var selectedPosition = 0

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val textView = TextView(parent.context).apply {
            // The height is 56 dp in pixels; at density 3.0 the row is 168 px tall.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * density).toInt())
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val subs = items[position]
        val selected = position == selectedPosition
        // A price of 4.99 with a period of 3 reads "4.99 / 3 month".
        holder.textView.text = "${subs.price} / ${subs.period} month"
        holder.textView.setTextColor(if (selected) Color.BLACK else Color.WHITE)
        holder.textView.setBackgroundColor(if (selected) 0xFFFFC107.toInt() else 0xFF424242.toInt())
        holder.textView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A tap on a row that is leaving the list is ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = pos
            // getOrNull covers a list that changed between bind and tap; a missing row sets
            // currentSku to null.
            viewModel.currentSku = items.getOrNull(pos)?.sku
            // Redraws all rows so the old selection loses its highlight and the new one gains it.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size
}
