/*
 * RecyclerView adapter for the report reasons, backed by a public items list that the dialog fills
 * and ReportForItemTask reads. Each row shows a selection icon and the reason text. A tap on a row
 * runs ReportItemSelectListener, which rewrites every item's selection flag and refreshes the
 * whole list.
 */
package app.wallpaper.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemReportViewBinding
import com.tallatro.wallpaper.data.model.report.ReportItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class ReportItemAdapter : RecyclerView.Adapter<ReportItemViewHolder>() {
    /**
     * Callers change this list directly and must then call notifyDataSetChanged, as the dialog and
     * the select listener do.
     */
    val items = ArrayList<ReportItem>()

    override fun onBindViewHolder(holder: ReportItemViewHolder, position: Int) {
        val item = items[position]
        // A new listener is built on each bind. It matches by text, so a click selects the rows
        // whose text equals this item's text.
        val callback = ReportItemSelectListener(this)
        holder.binding.apply {
            ivSelect.isSelected = item.isSelected
            tvReport.text = item.text
            root.setOnClickListener {
                callback(item.text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_view, parent, false)
        val ivSelect: AppCompatImageView? = view.findViewById(R.id.iv_select)
        val tvReport: AppCompatTextView? = view.findViewById(R.id.tv_report)
        // The first view missing from the layout is reported in the exception.
        val missingId = when {
            ivSelect == null -> R.id.iv_select
            tvReport == null -> R.id.tv_report
            else -> {
                // Reached only when both views were found; the root is cast to LinearLayout
                // because the binding needs that type.
                val layout = view as LinearLayout
                return ReportItemViewHolder(
                    ItemReportViewBinding(layout, ivSelect, layout, tvReport)
                )
            }
        }
        // Thrown only when a lookup returned null; the message gives that view's resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int = items.size
}
