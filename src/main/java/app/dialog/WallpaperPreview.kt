package app.dialog

import androidx.fragment.app.DialogFragment

/** A full-screen look at a wallpaper; its close button (ClickHandler kind 9) dismisses it. */
class WallpaperPreview : DialogFragment()
