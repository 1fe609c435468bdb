package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DrawerItemBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.ui.my.settings.model.SnsPage

/**
 * The settings' social pages: one row per page with its icon and title; a tap hands the page to
 * [onClick].
 */
class SnsAdapter(
    private val items: List<SnsPage>,
    private val onClick: (SnsPage) -> Unit,
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val page = items[position]
        Glide.with(holder.binding.iconView).load(page.icon).into(holder.binding.iconView)
        holder.binding.nameText.text = page.title
        holder.binding.root.setOnClickListener { onClick(page) }
    }

    override fun getItemCount() = items.size
}
