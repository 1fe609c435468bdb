/*
 * Ignores its Unit argument and fades the overlay out; hiding and notifyUnlocked wait for the fade
 * to end via ImageMysteryRevealAction.
 */
package detail

import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView

class ImageMysteryViewUpdater(private val fragment: ImageDetailFragment) : Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        val mysteryView = fragment.binding.mysteryView
        MysteryWallpaperView.startFadeAnimation(
            view = mysteryView,
            onEnd = ImageMysteryRevealAction(fragment)
        )
    }
}
