/*
 * Holds the binding for a plain settings row with an icon and a name.
 */
package settings

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DrawerItemBinding

class ItemViewHolder(val binding: DrawerItemBinding) : RecyclerView.ViewHolder(binding.root)
