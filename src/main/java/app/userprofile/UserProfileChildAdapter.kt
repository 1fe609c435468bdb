/*
 * Binds a list of UserProfile rows into item_user_profile_normal views; the owner fills profiles
 * and sets editListener. This class never notifies on its own, so after changing profiles the
 * owner must call a notify method. Only NormalProfile rows carry content; any other subtype binds
 * as a blank row.
 */
package app.userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndexedConsumer
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * The rows inside one profile card: icon, title, a required mark and the current value. A click
 * hands the row and its position to [editListener].
 */
class UserProfileChildAdapter : RecyclerView.Adapter<UserProfileChildAdapter.RowHolder>() {

    /**
     * The owner changes this list directly, and the RecyclerView sees changes only after a notify
     * call.
     */
    val profiles = ArrayList<UserProfile>()

    var editListener: IndexedConsumer<UserProfile>? = null

    override fun getItemCount(): Int = profiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_profile_normal, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val profile = profiles[position]
        // For a row that is not a NormalProfile, normal is null, so the logo is cleared, title and
        // value are empty and the required mark is hidden.
        val normal = profile as? NormalProfile
        holder.logo.setImageDrawable(normal?.logoDrawable)
        holder.title.text = normal?.title ?: ""
        holder.required.isVisible = normal?.showRequired == true
        holder.value.text = normal?.simpleText ?: ""
        // editListener is read when the click happens, not when the row binds, so a listener set
        // after binding still gets clicks. While it is null, clicks do nothing.
        holder.itemView.setOnClickListener { editListener?.acceptIndexed(profile, position) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.iv_logo)
        val title: TextView = view.findViewById(R.id.tv_title)
        val required: TextView = view.findViewById(R.id.tv_required)
        val value: TextView = view.findViewById(R.id.tv_value)
    }
}
