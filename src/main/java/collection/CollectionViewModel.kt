package collection

import androidx.lifecycle.ViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository

/**
 * View model of the collection screen, holding the app's repository.
 */
class CollectionViewModel(val repository: WallpapersRepository) : ViewModel()
