/*
 * View model for uploading and publishing a DIY wallpaper. It exposes the selectable items and the
 * loading and upload-done states as LiveData. Building it starts fetchCategoryList with this
 * model. publish runs publishCoroutine in viewModelScope, so the work is cancelled when the model
 * is cleared. uploadStatic attaches the file at the local path derived from wallpaper.imgUrl and
 * returns the repository result, or null after logging any exception. markPublished updates the
 * DiyResources entries chosen by MatchesCurrentWallpaper with MarkPublished(remoteKey).
 */
package app.diy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.diy.resource.DiyResources
import app.diy2.toFilePath
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.select.SelectItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import java.io.File
import kotlinx.coroutines.launch
import wallpaper.util.ErrorLogger

class DiyUploadViewModel(
    val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    val selectedItems by lazy { MutableLiveData<ArrayList<SelectItem>>() }
    val selectedItemsLiveData: LiveData<ArrayList<SelectItem>>
        get() = selectedItems

    val loading by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData: LiveData<Boolean>
        get() = loading

    val uploadDone by lazy { MutableLiveData<Boolean>() }
    val uploadDoneLiveData: LiveData<Boolean>
        get() = uploadDone

    var wallpaper: DiyWallpaper? = null

    init {
        fetchCategoryList(this)
    }

    /**
     * Returns the first item flagged isSelected, or null when the list is unset or nothing is
     * selected.
     */
    fun getSelectedItem(): SelectItem? = selectedItems.value?.find { it.isSelected }

    /** Uploads [wallpaper] under [name] and publishes it; progress goes to loading and uploadDone. */
    fun publish(name: String, selectedTags: Set<String>) {
        viewModelScope.launch {
            publishCoroutine(this@DiyUploadViewModel, name, selectedTags)
        }
    }

    suspend fun uploadStatic(
        wallpaper: DiyWallpaper,
        reqUpload: DiyReqUpload
    ): DiyUploadResult? {
        return try {
            // Path conversion sits inside the try, so a failure there is logged and returned as
            // null like an upload error.
            reqUpload.file = File(wallpaper.imgUrl.toFilePath())
            repository.uploadDiyWallpaper(reqUpload)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        }
    }

    suspend fun markPublished(remoteKey: String) {
        DiyResources.update(
            predicate = MatchesCurrentWallpaper(this@DiyUploadViewModel),
            action = MarkPublished(remoteKey)
        )
    }
}
