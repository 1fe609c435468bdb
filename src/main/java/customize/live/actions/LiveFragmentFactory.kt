/*
 * Builds the fragment for a page position of CustomizeLiveActivity from the detail view model's
 * wallpaper key and thumbnail URL. Position 1 gets a ChildAnimFragment from its newInstance
 * factory, and any other position, such as 0 or 2, gets a LiveChildFragment.
 */
package customize.live.actions

import app.ads.withSource
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import fragment.ChildAnimFragment
import fragment.LiveChildFragment

internal class LiveFragmentFactory(
    private val activity: CustomizeLiveActivity
) : (Int) -> Fragment {
    override fun invoke(position: Int): Fragment {
        return if (position == 1) {
            ChildAnimFragment.newInstance(
                activity.detailViewModel.wallpaperKeyArg,
                activity.detailViewModel.wallpaperThumbUrl
            )
        } else {
            val source = activity.detailViewModel.wallpaperKeyArg
            val thumbUrl = activity.detailViewModel.wallpaperThumbUrl
            // The key goes in through withSource and the URL under wallpaper_thumb_url, so both
            // values reach LiveChildFragment only through its arguments bundle.
            val bundle = Bundle()
            bundle.withSource(source)
            bundle.putString("wallpaper_thumb_url", thumbUrl)
            val fragment = LiveChildFragment()
            fragment.arguments = bundle
            fragment
        }
    }
}
