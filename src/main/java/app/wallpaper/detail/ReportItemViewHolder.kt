/*
 * Holds the row binding, so onBindViewHolder can reach the icon and the text views.
 */
package app.wallpaper.detail

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemReportViewBinding

class ReportItemViewHolder(val binding: ItemReportViewBinding) :
    RecyclerView.ViewHolder(binding.root)
