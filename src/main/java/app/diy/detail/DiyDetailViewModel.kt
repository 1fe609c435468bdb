/*
 * Holds the state of the DIY wallpaper detail screen as LiveData pairs: a private mutable holder,
 * exposed as a read-only view. fetchDiyWallpaper asks the repository for the wallpaper at the
 * screen size and converts it using the device's cached gyroscope support. It then sets either the
 * wallpaper or the error flag, and clears loading on every path. Assigning diyWallpaper keeps
 * localState and published in step with that wallpaper. Deleting and changing the publish state go
 * through DiyResources and small function objects.
 */
package app.diy.detail

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import app.diy.resource.DiyResources
import display.DensityUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallpaper.support.CoroutineErrorHandler
import wallpaper.util.ErrorLogger

class DiyDetailViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application) {
    private val wallpaperData = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = wallpaperData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingData

    val errorData = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = errorData

    private val localStateData = MutableLiveData<Boolean>()
    val localState: LiveData<Boolean> = localStateData

    private val savingData = MutableLiveData<Boolean>()
    val saving: LiveData<Boolean> = savingData

    private val publishingData = MutableLiveData<Boolean>()

    private val publishedData = MutableLiveData<Boolean>()
    val published: LiveData<Boolean> = publishedData

    /**
     * Paired with DensityUtils.screenWidth to form the Size requested in fetchDiyWallpaper, so a
     * new value applies only to later fetches.
     */
    var screenHeight: Int = DensityUtils.getScreenHeight(getApplication<Application>())

    var diyWallpaper: DiyWallpaper? = null
        set(value) {
            field = value
            // A wallpaper kept on this device can be deleted, and shows whether it is published.
            localStateData.value = value != null
            // A null wallpaper gives false, and publishState values other than 2 also give false.
            publishedData.value = value?.publishState == 2
        }

    /**
     * Runs on Main so the LiveData value setters below are legal, and the caller can cancel the
     * returned Job.
     */
    fun fetchDiyWallpaper(wallpaperKey: String): Job =
        viewModelScope.launch(Dispatchers.Main + CoroutineErrorHandler) {
            loadingData.value = true
            try {
                // A null item, a null conversion and a thrown exception all end in showError.
                repository.getWallpaper(wallpaperKey, Size(DensityUtils.screenWidth, screenHeight))
                    .item?.apply {
                        val context = WallpaperApplication.instance
                        // Gyroscope support is looked up once and then cached
                        val gyroscopeSupported = DeviceInfo.hasGyroscope ?: run {
                            // A missing sensor service or sensor list counts as no gyroscope, and
                            // that false is cached as well.
                            val sensorManager =
                                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                            val supported = sensorManager?.getSensorList(Sensor.TYPE_ALL)
                                ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
                            DeviceInfo.hasGyroscope = supported
                            supported
                        }
                        val wallpaper = toWallpaper(gyroscopeSupported)
                        if (wallpaper == null) {
                            showError()
                        } else {
                            errorData.value = false
                            loadingData.value = false
                            // The value is only set when it is not equal to the current one, so an
                            // identical reload does not notify observers.
                            if (wallpaperData.value != wallpaper) wallpaperData.value = wallpaper
                        }
                    }
                    ?: showError()
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLogger.logError(e)
                showError()
            }
        }

    /**
     * Clears loading before raising error, so the spinner stops on every failure path.
     */
    private fun showError() {
        loadingData.value = false
        errorData.value = true
    }

    suspend fun deleteDiyWallpaper(path: String?) {
        // The folder delete runs on the IO dispatcher, and the lambda is invoked with this IO
        // scope.
        withContext(Dispatchers.IO) {
            DeleteFolderSuspendLambda(path).invoke(this)
        }
    }

    suspend fun updateLocalDiyState(key: String) {
        // Sets publishState to 3 on entries whose key matches, and unlike markUnpublished it
        // leaves publishedData alone.
        DiyResources.update(DiyKeyMatcher(key), PublishStateSetter)
    }

    val cancelPublishResult = MutableLiveData<Boolean>()

    val deleting = MutableLiveData<Boolean>()

    val deleteResult = MutableLiveData<Boolean>()

    /** Marks the local DIY wallpaper with this key as local again, after its publishing was withdrawn. */
    suspend fun markUnpublished(key: String) {
        DiyResources.update(DiyKeyMatcher(key)) { it.publishState = 0 }
        // Set only after the update returns, and LiveData.value must be set on the main thread, so
        // callers must resume there.
        publishedData.value = false
    }

    /** Deletes the shown DIY wallpaper, remotely too when it is published. */
    fun deleteLocalWallpaper(): Job {
        // Read once before launching, so the delete uses this wallpaper even if the property
        // changes later. With none set, it gets state 0 and an empty key.
        val wallpaper = diyWallpaper
        return viewModelScope.launch(
            CoroutineErrorHandler,
            block = DeleteSuspendLambda(this, wallpaper?.publishState ?: 0, wallpaper?.key ?: "")
        )
    }

    /**
     * Gives an empty string when there is no wallpaper or it has no thumbnail URL.
     */
    fun getDiyWallpaperThumbUrl(): String = diyWallpaper?.thumbUrl ?: ""
}
