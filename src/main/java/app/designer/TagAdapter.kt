/*
 * Shows a fixed list of tag strings in a RecyclerView, one item view per string. Each holder wraps
 * an inflated ItemDesignTagBinding, and on bind the root view receives the tag text at that
 * position.
 */
package app.designer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDesignTagBinding

class TagAdapter(private val items:List<String>) :
        RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
            TagViewHolder.newInstance(parent)

    override fun getItemCount(): Int =  items.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.binding.root.text = items[position]
    }

    class TagViewHolder(val binding: ItemDesignTagBinding) :
            RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Inflates with attachToParent false, since RecyclerView adds the item view itself.
             */
            fun newInstance(parent: ViewGroup) =
                    TagViewHolder(ItemDesignTagBinding.inflate(LayoutInflater.from(parent.context),
                            parent, false))
        }
    }
}
