/*
 * Shows a drawable loaded by Glide as the home app bar's background once the load finishes.
 */
package wallpaper.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundTarget(private val homeFragment: HomeFragment) : CustomTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Replaces any color or earlier image already set on the app bar.
        homeFragment.binding.appBar.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
