package loader

import androidx.lifecycle.lifecycleScope
import com.tallatro.wallpaper.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** At start, reads the content the home feed shows first, so its pages open without waiting on it. */
object ContentPreloader {
    fun preload(activity: MainActivity) {
        val repository = activity.viewModel.repository
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // A failed read is left for the feed to retry when it loads.
            runCatching {
                repository.getFeedBanner()
                repository.getPromotionFeedItem()
                repository.getWallpapersHistory()
            }
        }
    }
}
