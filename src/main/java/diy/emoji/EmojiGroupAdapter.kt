/*
 * Binds each emoji group to one page, giving that page's horizontal list a fresh EmojiTextAdapter
 * filled with the group's emojis.
 */
package diy.emoji

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.diy.DiyEmojiGroup

class EmojiGroupAdapter : RecyclerView.Adapter<EmojiGroupViewHolder>() {

    private val groups = ArrayList<DiyEmojiGroup>()

    var itemClickListener: ((String) -> Unit)? = null

    override fun onBindViewHolder(holder: EmojiGroupViewHolder, position: Int) {
        val group = groups[position]
        // Each bind builds a new forwarder and inner adapter; the forwarder reads
        // itemClickListener at tap time, so a listener set after binding still gets taps.
        val callback: (String) -> Unit = EmojiClickForwarder(this)
        val emojiTextAdapter = EmojiTextAdapter()
        holder.binding.bottomList.adapter = emojiTextAdapter
        emojiTextAdapter.updateData(group.emojis)
        emojiTextAdapter.itemClickListener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiGroupViewHolder {
        return EmojiGroupViewHolder.from(parent)
    }

    fun submitList(items: List<DiyEmojiGroup>) {
        groups.clear()
        groups += items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = groups.size

}
