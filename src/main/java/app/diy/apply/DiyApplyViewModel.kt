/*
 * Applies a DIY still wallpaper and reports the outcome through LiveData as one-shot
 * ConsumableEvents. The caller must set wallpaper first. Both apply methods turn its imgUrl into a
 * local file path, crop the file, and try a direct set on the IO dispatcher. If that fails, they
 * fall back to the system chooser with the uncropped file. setWallpaper uses the file setter,
 * while applyWallpaper uses the stream setter with a type code.
 */
package app.diy.apply

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.ConsumableEvent
import app.diy2.toFilePath
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import wallpaper.setas.SetAsResult
import wallpaper.support.WallpaperFileSetter
import wallpaper.support.WallpaperFileUtils
import wallpaper.support.WallpaperStreamSetter

class DiyApplyViewModel : ViewModel() {
    val heightOsState = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Each *Live field is the same MutableLiveData object as the field above it, not a read-only
     * view.
     */
    val heightOsStateLive: MutableLiveData<ConsumableEvent<Unit>> = heightOsState

    val wallpaperState = MutableLiveData<ConsumableEvent<Unit>>()
    val wallpaperStateLive: MutableLiveData<ConsumableEvent<Unit>> = wallpaperState

    val videoState = MutableLiveData<ConsumableEvent<Unit>>()
    val videoStateLive: MutableLiveData<ConsumableEvent<Unit>> = videoState

    val applyState = MutableLiveData<ConsumableEvent<Unit>>()
    val applyStateLive: MutableLiveData<ConsumableEvent<Unit>> = applyState

    val setWallpaperState = MutableLiveData<ConsumableEvent<SetAsResult>>()
    val setWallpaperStateLive: MutableLiveData<ConsumableEvent<SetAsResult>> = setWallpaperState

    /**
     * Both apply methods read this field, and when it is null they emit no event at all.
     */
    var wallpaper: DiyWallpaper? = null

    fun setWallpaper(context: Context): Job {
        return viewModelScope.launch {
            val wallpaper = wallpaper ?: return@launch
            val path = wallpaper.imgUrl.toFilePath()
            // A path that cannot be resolved is reported as a failure with a toast.
            if (path.isEmpty()) {
                setWallpaperState.value = ConsumableEvent(SetAsResult(false, true))
                return@launch
            }
            val file = File(path)
            // Cropping runs on the coroutine's own dispatcher, before the switch to IO for the set
            // itself.
            val croppedImageFile = WallpaperFileUtils.cropImageForWallpaper(context, file)
            val applied = withContext(Dispatchers.IO) {
                WallpaperFileSetter(context, croppedImageFile).setWallpaper()
            }
            var result = applied
            // Fall back to the system chooser when setting directly fails
            if (!result) {
                result = WallpaperFileUtils
                    .openSetAsWallpaperChooser(context, file)
            }
            // showToast reflects only the direct attempt. A direct failure followed by chooser
            // success gives success true and showToast false.
            setWallpaperState.value = ConsumableEvent(
                SetAsResult(
                    success = result,
                    showToast = applied
                )
            )
        }
    }

    fun applyWallpaper(context: Context, type: Int) {
        // Types outside 1 to 3 return silently with no event, and the null check on wallpaper also
        // happens before launching.
        if (type !in 1..3) return
        val wallpaper = wallpaper ?: return
        viewModelScope.launch {
            val path = wallpaper.imgUrl.toFilePath()
            if (path.isEmpty()) {
                setWallpaperState.value = ConsumableEvent(SetAsResult(false, true))
                return@launch
            }
            val file = File(path)
            val croppedImageFile = WallpaperFileUtils.cropImageForWallpaper(context, file)
            val applied = withContext(Dispatchers.IO) {
                WallpaperStreamSetter(context, croppedImageFile, type).setWallpaper()
            }
            var result = applied
            // Fall back to the system chooser when setting directly fails
            if (!result) {
                result = WallpaperFileUtils
                    .openSetAsWallpaperChooser(context, file)
            }
            setWallpaperState.value = ConsumableEvent(
                SetAsResult(
                    success = result,
                    showToast = applied
                )
            )
        }
    }
}
