/*
 * Builds view models in one of two modes fixed by the constructor used. The Application
 * constructor sets mode 0 and the page-string constructor sets mode 1, and each stores its value
 * in argument, which create casts back. Mode 0 uses reflection to find a declared
 * (WallpapersRepository, Application) constructor on the requested class. Mode 1 builds only the
 * feed WallpapersViewModel from page and repository, and throws IllegalArgumentException for
 * anything else.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.WallpapersViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository

class PageViewModelFactory : ViewModelProvider.NewInstanceFactory {

    val argument: Any
    val repository: WallpapersRepository
    val mode: Int

    constructor(page: String, repository: WallpapersRepository) {
        mode = 1
        argument = page
        this.repository = repository
    }

    constructor(application: Application, repository: WallpapersRepository) {
        mode = 0
        argument = application
        this.repository = repository
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (mode) {
            0 -> {
                val constructor =
                    modelClass.getDeclaredConstructor(
                        WallpapersRepository::class.java,
                        Application::class.java
                    )
                // Allows non-public constructors. A class lacking this exact signature makes
                // getDeclaredConstructor throw NoSuchMethodException.
                constructor.isAccessible = true
                constructor.newInstance(repository, argument as Application)
            }
            else -> when {
                modelClass.isAssignableFrom(WallpapersViewModel::class.java) -> {
                    WallpapersViewModel(argument as String, repository) as T
                }
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
