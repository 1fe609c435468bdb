package coindialog

import androidx.fragment.app.DialogFragment
import com.tallatro.wallpaper.data.model.Wallpaper

/**
 * Offers the lucky spin when coins run short; its button (ClickHandler kind 22) opens the lucky
 * spin with [wallpaper], the one being unlocked.
 */
class CoinsLuckyDialog : DialogFragment() {
    var wallpaper: Wallpaper? = null
}
