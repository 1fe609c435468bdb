/*
 * Holds the binding for the about row that SettingsAdapter fills.
 */
package settings

import androidx.recyclerview.widget.RecyclerView
import databinding.DrawerItemAboutBinding

class AboutViewHolder(val binding: DrawerItemAboutBinding) : RecyclerView.ViewHolder(binding.root)
