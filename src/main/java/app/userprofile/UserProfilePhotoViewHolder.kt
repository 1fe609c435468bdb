package app.userprofile

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemUserProfilePhotoBinding

/** The avatar row of the profile editor. */
class UserProfilePhotoViewHolder(val binding: ItemUserProfilePhotoBinding) : RecyclerView.ViewHolder(binding.root)
