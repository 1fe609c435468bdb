/*
 * A view model that only holds the repository passed to its constructor.
 */
package login

import androidx.lifecycle.ViewModel

import com.tallatro.wallpaper.data.source.WallpapersRepository

class LoginViewModel constructor(val repository: WallpapersRepository) : ViewModel()
