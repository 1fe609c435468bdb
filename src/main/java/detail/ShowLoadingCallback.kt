package detail

import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView

/**
 * On unlock, fades the mystery overlay of the animation dialog out; ResetAction then hides it and
 * reports the unlock.
 */
class ShowLoadingCallback(private val fragment: AnimDetailFragment) : Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        MysteryWallpaperView.startFadeAnimation(fragment.binding.mysteryView, ResetAction(fragment))
    }
}
