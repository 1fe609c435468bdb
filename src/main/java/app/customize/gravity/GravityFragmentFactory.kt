/*
 * Builds the pager fragment for a tab position. Position 1 gets a ChildAnimFragment for the view
 * model's wallpaper key and thumb URL. Every other position gets a ChildGravityFragment whose
 * arguments carry the same key through withSource and the thumb URL under wallpaper_thumb_url.
 */
package app.customize.gravity

import app.ads.withSource
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import fragment.ChildAnimFragment
import fragment.ChildGravityFragment
import app.ads.AppUtils

class GravityFragmentFactory(private val activity: CustomizeGravityAbActivity) : Function1<Int, Fragment> {
    override fun invoke(position: Int): Fragment {
        return if (position == 1) ChildAnimFragment.newInstance(
            activity.viewModel.wallpaperKeyArg,
            activity.viewModel.wallpaperThumbUrl
        ) else {
            val source = activity.viewModel.wallpaperKeyArg
            val thumbUrl = activity.viewModel.wallpaperThumbUrl
            val bundle = Bundle()
            bundle.withSource(source)
            bundle.putString("wallpaper_thumb_url", thumbUrl)
            val fragment = ChildGravityFragment()
            fragment.arguments = bundle
            fragment
        }
    }
}
