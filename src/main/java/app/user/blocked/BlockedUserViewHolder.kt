/*
 * Holds the avatar-row binding so BlockedUserAdapter can fill each blocked-user row's views.
 */
package app.user.blocked

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CircleAvatarBinding

class BlockedUserViewHolder(binding: CircleAvatarBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    val binding = binding

    companion object {

    }
}
