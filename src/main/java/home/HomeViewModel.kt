package home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository

/**
 * View model of the home screen, holding the app's repository.
 */
class HomeViewModel(application: Application, val repository: WallpapersRepository) : AndroidViewModel(application)
