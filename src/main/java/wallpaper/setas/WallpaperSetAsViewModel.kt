/*
 * Sets the held wallpaper on the device and reports the outcome through LiveData events. For
 * static images, a download is cropped and set directly, with the system chooser as a fallback; a
 * SetAsResult is then posted and logged to Analytics with the analytics fields. Live wallpapers go
 * to a job for their type, and each job receives this view model. The wallpaper field must be
 * assigned before any set call.
 */
package wallpaper.setas

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import crashreport.Analytics
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession
import java.io.File
import java.util.concurrent.Future
import wallpaper.support.WallpaperFileSetter
import wallpaper.support.WallpaperFileUtils
import wallpaper.support.WallpaperStreamSetter

class WallpaperSetAsViewModel(val repository: WallpapersRepository) : ViewModel() {

    /**
     * While this is null, setLiveWallpaper, setWallpaperForTarget and applyWallpaper return
     * without launching anything.
     */
    var wallpaper: Wallpaper? = null

    /**
     * Each event comes as a pair: the mutable field, which the jobs given this view model can
     * write, and a read-only LiveData getter for observers.
     */
    val mutableApplyEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val applyEvent: LiveData<ConsumableEvent<Unit>>
        get() = mutableApplyEvent

    val mutableResultEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val resultEvent: LiveData<ConsumableEvent<Unit>>
        get() = mutableResultEvent

    val mutableStatusEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val statusEvent: LiveData<ConsumableEvent<Unit>>
        get() = mutableStatusEvent

    val mutableLoadEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val loadEvent: LiveData<ConsumableEvent<Unit>>
        get() = mutableLoadEvent

    val mutableShareEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val shareEvent: LiveData<ConsumableEvent<Unit>>
        get() = mutableShareEvent

    /**
     * These values go unchanged into both Analytics.logSetWallpaper calls below; callers may
     * replace the defaults before setting.
     */
    var analyticsPage = "w_detail"
    var analyticsExtra1 = ""
    var analyticsExtra2 = ""
    var analyticsSource = "none"

    /**
     * Both setters below post SetAsResult(success, streamSuccess), so the second flag is true only
     * when the direct set worked.
     */
    val mutableSetAsEvent = MutableLiveData<ConsumableEvent<SetAsResult>>()
    val setAsEvent: LiveData<ConsumableEvent<SetAsResult>>
        get() = mutableSetAsEvent

    /**
     * onCleared cancels these futures; nothing in this class adds to the list, and null entries
     * are skipped.
     */
    val pendingTasks = ArrayList<Future<*>?>()

    /**
     * Only setLiveWallpaper launches with this handler, and it always posts SetAsResult(false,
     * true); the two static setters launch without it.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        mutableSetAsEvent.value = ConsumableEvent(SetAsResult(false, true))
    }

    override fun onCleared() {
        // cancel(true) also interrupts tasks that are already running.
        pendingTasks.forEach { it?.cancel(true) }
        pendingTasks.clear()
    }

    suspend fun saveWallpaperFile(url: String, context: Context, file: File) {
        withContext(Dispatchers.IO) {
            // The task runs on the IO dispatcher and the caller suspends until it returns.
            DownloadWallpaperToTask(context, url, this@WallpaperSetAsViewModel, file)()
        }
    }

    suspend fun unlockWallpaper(wallpaper: Wallpaper): ApiResponse<Unit> {
        // Unless the user is logged in and the lock type is 0, this returns ApiResponse.EMPTY
        // without asking the repository.
        if (!UserSession.isLoggedIn() || wallpaper.lock.type != 0) return ApiResponse.EMPTY
        return repository.unlockedWallpaper(wallpaper.key)
    }

    /**
     * Sets a live wallpaper by its type: the type's job downloads what it needs, keeps the
     * settings its service reads and posts the event the set-as sheet answers with the service's
     * chooser (gravity statusEvent, parallax resultEvent, video applyEvent, anim loadEvent). A job
     * that throws reports a failed set-as result through exceptionHandler.
     */
    fun setLiveWallpaper(context: Context) {
        // Reading the field once into a local lets the when below smart-cast it and pins the
        // wallpaper the launched job uses.
        val wallpaper = wallpaper ?: return
        viewModelScope.launch(exceptionHandler) {
            // A wallpaper of any other type matches no branch, so no job runs and no event is
            // posted.
            when (wallpaper) {
                is GravityWallpaper -> SetGravityWallpaperTask(this@WallpaperSetAsViewModel, context, wallpaper).run()
                is ParallaxWallpaper -> ParallaxWallpaperSetJob(context, wallpaper, this@WallpaperSetAsViewModel)
                is VideoWallpaper -> VideoWallpaperSetJob(context, wallpaper, this@WallpaperSetAsViewModel)
                is AnimWallpaper -> SetAnimWallpaperTask(wallpaper, this@WallpaperSetAsViewModel, context).run()
            }
        }
    }

    /** After a successful set: the wallpaper's state, the server's unlock and the history. */
    suspend fun onSetSuccess() = coroutineScope {
        // The scope is passed in, so onSetSuccess returns only after everything SetAsSuccessTask
        // launches in it has completed.
        SetAsSuccessTask(wallpaper, this@WallpaperSetAsViewModel).run(this)
    }

    // target: 1 = home screen, 2 = lock screen, 3 = both
    fun setWallpaperForTarget(context: Context, target: Int) {
        // Any other target returns before the launch, so no event is posted and nothing is logged.
        if (target != 1 && target != 2 && target != 3) return
        val wallpaper = wallpaper ?: return
        viewModelScope.launch {
            val imageUrl = wallpaper.imageUrl
            var streamSuccess = false
            var chooserSuccess = false
            // A null result skips cropping and setting, so both flags stay false and a failed
            // result is still posted and logged.
            val tmpFile = withContext(Dispatchers.IO) {
                DownloadWallpaperTask(context, imageUrl, this@WallpaperSetAsViewModel)()
            }
            if (tmpFile != null) {
                // Only the cropped copy is set directly; the chooser fallback receives the
                // uncropped download.
                val cropFile = WallpaperFileUtils.cropImageForWallpaper(context, tmpFile)
                streamSuccess = withContext(Dispatchers.IO) {
                    WallpaperStreamSetter(context, cropFile, target).setWallpaper()
                }
                // Fall back to the system chooser when setting directly failed
                if (!streamSuccess) {
                    chooserSuccess = WallpaperFileUtils.openSetAsWallpaperChooser(context, tmpFile)
                }
                // The download is deleted after either path has used it.
                withContext(Dispatchers.IO) { tmpFile.delete() }
            }
            // For example, a failed direct set followed by an opened chooser posts
            // SetAsResult(true, false), and two failures post (false, false).
            val success = streamSuccess || chooserSuccess
            // Assigning value directly works because viewModelScope resumes on the main thread
            // after each withContext.
            mutableSetAsEvent.value = ConsumableEvent(
                SetAsResult(
                    success,
                    streamSuccess
                )
            )

            // After the guard, only 3 can reach else.
            val analyticsContent = when (target) {
                1 -> "wallpaper"
                2 -> "lockscreen"
                else -> "both"
            }
            val status = if (success) "ok" else "fail"
            Analytics.logSetWallpaper(
                wallpaper,
                analyticsPage,
                analyticsContent,
                status,
                analyticsExtra1,
                analyticsExtra2,
                analyticsSource
            )
        }
    }

    /**
     * This follows the same download, crop, fallback and delete steps as setWallpaperForTarget,
     * but sets through WallpaperFileSetter with no target and always logs the content as both.
     */
    fun applyWallpaper(context: Context) {
        val wallpaper = wallpaper ?: return
        viewModelScope.launch {
            val imageUrl = wallpaper.imageUrl
            var streamSuccess = false
            var chooserSuccess = false
            val tmpFile = withContext(Dispatchers.IO) {
                DownloadWallpaperTask(context, imageUrl, this@WallpaperSetAsViewModel)()
            }
            if (tmpFile != null) {
                val cropFile = WallpaperFileUtils.cropImageForWallpaper(context, tmpFile)
                streamSuccess = withContext(Dispatchers.IO) {
                    WallpaperFileSetter(context, cropFile).setWallpaper()
                }
                // Fall back to the system chooser when setting directly failed
                if (!streamSuccess) {
                    chooserSuccess = WallpaperFileUtils.openSetAsWallpaperChooser(context, tmpFile)
                }
                withContext(Dispatchers.IO) { tmpFile.delete() }
            }
            val success = streamSuccess || chooserSuccess
            mutableSetAsEvent.value = ConsumableEvent(SetAsResult(success, streamSuccess))

            val status = if (success) "ok" else "fail"
            Analytics.logSetWallpaper(
                wallpaper,
                analyticsPage,
                "both",
                status,
                analyticsExtra1,
                analyticsExtra2,
                analyticsSource
            )
        }
    }
}
