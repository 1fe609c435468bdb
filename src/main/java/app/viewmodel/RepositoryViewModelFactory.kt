/*
 * Builds any ViewModel through its declared constructor taking only a WallpapersRepository, made
 * accessible so non-public constructors work. A class without that constructor makes
 * getDeclaredConstructor throw NoSuchMethodException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tallatro.wallpaper.data.source.WallpapersRepository

class RepositoryViewModelFactory(val repository: WallpapersRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.getDeclaredConstructor(WallpapersRepository::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(repository)
    }
}
