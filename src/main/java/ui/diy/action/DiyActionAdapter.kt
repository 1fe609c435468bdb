/*
 * Builds and binds the rows of the DIY action list. createItemView inflates a title row for view
 * type 1 and an action row for any other type, building each view binding by hand from the
 * inflated view. onBindItem fills only action rows, taking background, text and icon from a
 * DiyActionItem; title rows get no data.
 */
package ui.diy.action

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BaseListAdapter
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.DiyActionItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.ItemDiyActionBinding
import databinding.ItemDiyActionTitleBinding
import java.util.Objects

class DiyActionAdapter : BaseListAdapter() {

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, data: Multiple) {
        if (holder is ItemViewHolder) {
            val vh = holder
            // The cast throws ClassCastException if an action row's data is not a DiyActionItem.
            data as DiyActionItem
            vh.binding.actionLayout.background = data.bgDrawable
            vh.binding.tvAction.text = data.text
            vh.binding.ivActionState.setImageDrawable(data.iconDrawable)
        }
    }

    override fun createItemView(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // view type 1 is the title row
        if (viewType != 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diy_action, parent, false)
            val layout = view as FrameLayout
            // missingId always names the child being looked up, so the exception reports the first
            // missing view.
            var missingId = R.id.iv_action
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_action) != null) {
                missingId = R.id.iv_action_state
                val ivActionState = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_action_state)
                if (ivActionState != null) {
                    missingId = R.id.tv_action
                    val tvAction = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_action)
                    if (tvAction != null) {
                        // The FrameLayout root is passed twice, as the binding root and as
                        // actionLayout.
                        return ItemViewHolder(ItemDiyActionBinding(layout, layout, ivActionState, tvAction))
                    }
                }
            }
            // Reached when any of the three children is absent from the inflated layout.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diy_action_title, parent, false)
            // Guards the root before the cast to AppCompatTextView, which is the whole title
            // layout.
            Objects.requireNonNull(view, "rootView")
            return TitleViewHolder(ItemDiyActionTitleBinding(view as AppCompatTextView))
        }
    }
}
