/*
 * Shows a group's emojis as text cells and passes the tapped one to itemClickListener.
 */
package diy.emoji

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmojiTextAdapter : RecyclerView.Adapter<EmojiTextViewHolder>() {

    private val emojis = ArrayList<String>()

    var itemClickListener: ((String) -> Unit)? = null

    override fun onBindViewHolder(holder: EmojiTextViewHolder, position: Int) {
        val emoji = emojis[position]
        holder.binding.text.text = emoji
        // The click lambda captures this position's emoji but reads itemClickListener when tapped,
        // so a listener assigned after updateData still works.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(emoji) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiTextViewHolder {
        return EmojiTextViewHolder.from(parent)
    }

    override fun getItemCount(): Int = emojis.size

    fun updateData(emojis: List<String>) {
        this.emojis.clear()
        this.emojis.addAll(emojis)
        notifyDataSetChanged()
    }

}
