/*
 * Inflates and binds the rows of the settings list, using the about layout for view type 3 and the
 * plain item layout for every other type, then fills icon and text from the matching model.
 */
package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.my.SettingsAbout
import com.tallatro.wallpaper.data.model.my.SettingsItem
import databinding.DrawerItemAboutBinding
import app.databinding.DrawerItemBinding
import app.ui.BaseListAdapter

class SettingsAdapter : BaseListAdapter() {

    /**
     * View type 3 is the only one mapped to the about row; any other value, including unknown
     * ones, gets the plain item holder.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int) = if (viewType == 3) {
        AboutViewHolder(DrawerItemAboutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else {
        ItemViewHolder(DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    /**
     * Binding checks both the holder type and the item type. If either does not match, the row
     * keeps whatever it showed before, and a null drawable likewise leaves the previous icon in
     * place.
     */
    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Multiple) {
        if (holder is AboutViewHolder) {
            val about = item as? SettingsAbout
            if (about != null) {
                about.iconDrawable?.run { holder.binding.iconIV.setImageDrawable(this) }
                holder.binding.nameTV.text = about.iconText
                holder.binding.versionTV.text = about.versionName
            }
        } else {
            val settingsItem = item as? SettingsItem
            if (holder is ItemViewHolder && settingsItem != null) {
                settingsItem.iconDrawable?.run { holder.binding.iconView.setImageDrawable(this) }
                holder.binding.nameText.text = settingsItem.iconText
            }
        }
    }
}
