/*
 * Holds LiveData state for wallpaper screens in an Android ViewModel, so it outlives configuration
 * changes; nothing here posts values.
 */
package wallpaper.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.source.WallpapersRepository

class WallpapersViewModel(
    application: Application,
    val wallpapersRepository: WallpapersRepository,
) : AndroidViewModel(application) {

    val extras = Bundle()

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Exposes the same object as mutableLoading, so outside code can set it too; multiples works
     * the same way.
     */
    val loading: MutableLiveData<Boolean> = mutableLoading

    private val mutableMultiples = MutableLiveData<List<Multiple>>()
    val multiples: MutableLiveData<List<Multiple>> = mutableMultiples

    val mutableEvents = MutableLiveData<ConsumableEvent<CharSequence>>()
}
