/*
 * Shows one row per DiySticker group, each row with its own horizontal StickerAdapter. setData
 * replaces the whole list and redraws every row. Each bind builds a fresh inner adapter filled
 * with the group's stickers, and its clicks go through ItemClickForwarder to this adapter's
 * onItemClick.
 */
package app.diy3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.diy.DiySticker

/**
 * StickerGroup列表适配器
 */
class StickerGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((String) -> Unit)? = null

    val dataList = ArrayList<DiySticker>()

    fun setData(list: List<DiySticker>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerGroupViewHolder {
        return StickerGroupViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates StickerGroupViewHolder.
        val viewHolder = holder as StickerGroupViewHolder
        val sticker = dataList[position]

        // 设置StickerAdapter
        val clickForward = ItemClickForwarder(this)
        val adapter = StickerAdapter()

        // Kept on the holder so the row's inner adapter can be reached later.
        viewHolder.stickerAdapter = adapter
        viewHolder.binding.bottomList.adapter = adapter

        viewHolder.stickerAdapter?.items?.also { list ->
            list.clear()
            list.addAll(sticker.stickers)
            adapter.notifyDataSetChanged()
            adapter.onItemClick = clickForward
        }
    }
}
