package wallpaper.setas

import androidx.fragment.app.Fragment
import app.ads2.AdManager

/** A page of the set-success flow that shows the page's native ad. */
class SetWpSuccessFragment : Fragment() {
    /** Asks the page's native ad placement to load an ad. */
    fun loadAd() {
        AdManager.adProviders.find { it.oid == "set_success_page_native" }?.load()
    }
}
