/*
 * Holds the state of a wallpaper detail screen: it loads a wallpaper by key from the repository,
 * exposes it with loading and not-found flags through LiveData, and decides how a locked wallpaper
 * can be unlocked. fetchWallpaper runs loadWallpaper and then setWallpaper, which also rebuilds
 * the analytics extras from source, sourceName and sourceKey, so those fields should be set before
 * it runs. Unlock requests enter through onUnlockClicked, which either emits an unlocked event at
 * once or hands off to tryCoinUnlock or the puzzle event. One-shot outcomes are wrapped in
 * ConsumableEvent, while plain Boolean LiveData carry ongoing state. Server-side unlocking and
 * coin spending happen in checkWallpaperUnlocked.
 */
package app.wallpaper.detail

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Size
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ad.DetailBottomNativeBannerPlacement
import app.ads.AdUtils
import app.coins.CoinManager
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import com.tallatro.wallpaper.data.model.updateStateFromLiked
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs
import com.tallatro.wallpaper.data.model.args.ZenleDorArgs
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import device.SensorSupport
import display.DensityUtils
import kotlinx.coroutines.Dispatchers
import session.UserSession
import wallpaper.support.CoroutineErrorHandler
import wallpaper.util.ErrorLogger
import androidx.lifecycle.viewModelScope

class WallpaperDetailViewModel2(
    application: Application,
    val repository: WallpapersRepository,
) : AndroidViewModel(application) {

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    val notFoundState = MutableLiveData<Boolean>()
    val notFound: LiveData<Boolean> = notFoundState

    private val unlockedEvents = MutableLiveData<ConsumableEvent<Boolean>>()
    val unlockedEvent: LiveData<ConsumableEvent<Boolean>> = unlockedEvents

    val retryEvents = MutableLiveData<ConsumableEvent<Unit>>()
    val retryEvent: LiveData<ConsumableEvent<Unit>> = retryEvents

    val wallpaperState = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = wallpaperState

    val messageEvents = MutableLiveData<ConsumableEvent<String>>()
    val messageEvent: LiveData<ConsumableEvent<String>> = messageEvents

    /**
     * Read once when the view model is built; fetchWallpaper pairs it with
     * DensityUtils.screenWidth as the size requested from the repository.
     */
    val screenHeight = DensityUtils.getScreenHeight(getApplication<Application>())

    private val puzzleEvents = MutableLiveData<ConsumableEvent<Boolean>>()
    val puzzleEvent: LiveData<ConsumableEvent<Boolean>> = puzzleEvents

    private val zenleDorEvents = MutableLiveData<ConsumableEvent<ZenleDorArgs>>()
    val zenleDorEvent: LiveData<ConsumableEvent<ZenleDorArgs>> =
        zenleDorEvents
    val coinsCheckoutEvents = MutableLiveData<ConsumableEvent<CoinsCheckoutArgs>>()
    val coinsCheckoutEvent: LiveData<ConsumableEvent<CoinsCheckoutArgs>> =
        coinsCheckoutEvents
    private val coinUnlockedEvents = MutableLiveData<ConsumableEvent<Bundle?>>()
    val coinUnlockedEvent: LiveData<ConsumableEvent<Bundle?>> =
        coinUnlockedEvents

    /**
     * tryCoinUnlock sets this to true before it emits a checkout event or a shortfall event on the
     * vertical path.
     */
    private val coinProcessingState = MutableLiveData<Boolean>()

    val coinProcessing: LiveData<Boolean> = coinProcessingState


    private val fullUnlockEvents = MutableLiveData<ConsumableEvent<Boolean>>()
    val fullUnlockEvent: LiveData<ConsumableEvent<Boolean>> = fullUnlockEvents

    val unlockDialogState = MutableLiveData<Boolean>()
    val unlockDialog: LiveData<Boolean> = unlockDialogState
    val unlockDialogEvents = MutableLiveData<ConsumableEvent<Boolean>>()
    val unlockDialogEvent: LiveData<ConsumableEvent<Boolean>> = unlockDialogEvents

    var isBlocked = false

    /**
     * fetchWallpaper calls this on its success, empty and error paths, so the loading flag is
     * cleared in each case; notFound true covers both a missing item and a thrown error.
     */
    private fun finishLoading(notFound: Boolean) {
        loadingState.value = false
        notFoundState.value = notFound
    }

    var isLoadingHistory = false

    /**
     * Starts WallpaperUnlockCoroutine on AdUtils.mainScope rather than viewModelScope, handing it
     * this view model and the given wallpaper.
     */
    fun launchWallpaperUpdate(wallpaper: Wallpaper) = AdUtils.launchJob(
        scope = AdUtils.mainScope(),
        block = WallpaperUnlockCoroutine(true, this, wallpaper),
    )

    var isActive = false


    @Volatile
    var isRunning = false






    /**
     * If remove-ads is purchased or the wallpaper is already unlocked, unlockedEvent carries
     * vertical and nothing else runs. Otherwise a coin unlock takes priority over a puzzle when
     * both flags are set, because when picks the first true branch; if neither flag is set,
     * nothing happens. When offline, isNetworkAvailable has already shown its toast before the
     * early return.
     */
    fun onUnlockClicked(context: Context, vertical: Boolean) {
        if (!isNetworkAvailable(context)) return
        val wallpaper = wallpaper.value.let {
            it
        } ?: return

        if (AdUtils.isRemoveAdsPurchased() || wallpaper.unlocked) {
            unlockedEvents.value = ConsumableEvent(vertical)
            return
        }
        when {
            wallpaper.unlockByCoin -> tryCoinUnlock(context, vertical)
            wallpaper.unlockByPuzzle -> if (isNetworkAvailable(context.applicationContext)) puzzleEvents.value =
                ConsumableEvent(vertical)
        }
    }





    /**
     * When the view model is cleared, it marks itself inactive and calls
     * DetailBottomNativeBannerPlacement.load().
     */
    override fun onCleared() {
        DetailBottomNativeBannerPlacement.load()
        isActive = false
    }
    /**
     * source, sourceName and sourceKey are read when setWallpaper or tryCoinUnlock build analytics
     * bundles, so a change only affects bundles built afterwards.
     */
    var source: String = "w_detail"
    var sourceName: String = ""

    var sourceKey: String = ""

    /**
     * Returns false and shows the network_error toast when there is no active network, when it is
     * not connected, or when reading it throws. Callers can therefore just return without showing
     * their own message.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val info: NetworkInfo? = try {
            cm.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (info == null || !info.isConnected) {
            Toast.makeText(
                getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    /**
     * Refilled by every setWallpaper call; copyExtras hands out a new Bundle with the same
     * top-level entries, so adding keys to the copy leaves this one unchanged.
     */
    val extras = Bundle()
    fun copyExtras(): Bundle {
        val bundle = Bundle()
        bundle.putAll(extras)
        return bundle
    }

    /**
     * extras is cleared and refilled on every call, even when the wallpaper is unchanged. Only the
     * LiveData assignment is skipped when the new value equals the current one, so observers are
     * not notified again for an equal wallpaper.
     */
    fun setWallpaper(value: Wallpaper) {
        extras.clear()
        Analytics.putWallpaper(value,
            source,
            extras
        )
        extras.putString("source_name", sourceName)
        extras.putString("source_key", sourceKey)
        if (this.wallpaperState.value == value) {
            return
        }
        this.wallpaperState.value = value
    }





     /**
      * With a balance of 50 and a cost of 30, coinProcessing becomes true and a CoinsCheckoutArgs
      * event carries 50 and 30. With a balance of 20 and a cost of 30, the vertical case sets
      * coinProcessing and emits ZenleDorArgs with a shortfall of 10; otherwise coinUnlockedEvent
      * carries the wallpaper extras. Every call that passes the network and wallpaper checks ends
      * by logging coin_unlock_click.
      */
     fun tryCoinUnlock(context: Context, isVertical: Boolean) {
        if (!isNetworkAvailable(context.applicationContext)) return
        val wallpaper = this.wallpaper.value.let {
            it
        } ?: return
        val coinManager: CoinManager = CoinManager
        val coinCount = coinManager.getBalanceValue()
        if (coinCount >= wallpaper.lock.coinCount) {
            coinProcessingState.value = true
            coinsCheckoutEvents.value =
                ConsumableEvent(
                    CoinsCheckoutArgs(
                        coinCount,
                        wallpaper.lock.coinCount,
                        wallpaper,
                        Analytics.putBalance(
                            coinCount,
                            Analytics.putWallpaper(
                                wallpaper,
                                source,
                                null
                            )
                        )
                    )
                )

        } else {
            val baseExtras: Bundle? = Analytics.putWallpaper(
                wallpaper, source, null
            )
            if (isVertical) {
                coinProcessingState.value = true
                zenleDorEvents.value =
                    ConsumableEvent(
                        ZenleDorArgs(
                            source,
                            coinCount,
                            wallpaper.lock.coinCount - coinCount,
                            Analytics.putBalance(
                                coinCount, baseExtras
                            ),
                            wallpaper
                        )
                    )
            } else {
                coinUnlockedEvents.value = ConsumableEvent(baseExtras)
            }
        }

        // This local extras shadows the field, so the logged bundle is built fresh and the
        // screen's extras stay untouched; reason records whether the call came from the vertical
        // path.
        val reason = if (isVertical) "wallpaper" else "button"
        val extras = Analytics.putBalance(
            coinCount,
            Analytics.putWallpaper(
                wallpaper,
                source,
                null
            )
        )
        extras.putString("cnt", wallpaper.lock.coinCount.toString())
        extras.putString("reason", reason)
        Analytics.logEvent(
            "w_detail",
            "coin_unlock_click",
            extras
        )
    }

    /**
     * Without a logged-in session, the repository is not called and ApiResponse.EMPTY is returned.
     */
    suspend fun unlockForWallpaper(key: String): ApiResponse<Unit> {
        if (!UserSession.isLoggedIn()) return ApiResponse.EMPTY
        return repository.unlockedWallpaper(key)
    }

    /**
     * An errCode of "1" returns true without spending coins. A successful response returns the
     * result of consumeCoins for the lock's coin count, and any other response returns false.
     */
    suspend fun checkWallpaperUnlocked(wallpaper: Wallpaper): Boolean {
        val resp = unlockForWallpaper(wallpaper.key)
        if (resp.errCode == "1") return true
        if (resp.hasSuccessful()) {
            val coinManager: CoinManager = CoinManager
            if (coinManager.consumeCoins(wallpaper.lock.coinCount, 0)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns null when the response has no item or toWallpaper yields null. Otherwise it applies
     * the local history and liked lists to the wallpaper before returning it.
     */
    suspend fun loadWallpaper(
        key: String, size: Size
    ): Wallpaper? {
        val response = repository.getWallpaper(key, size)
        val item = response.item ?: return null
        val context = WallpaperApplication.instance
        // Gyroscope support is looked up once and then cached
        val gyroscopeSupported = SensorSupport.gyroscopeSupported ?: run {
            // A missing SensorManager counts as no gyroscope, and that false result is cached as
            // well.
            val sensorManager =
                context.getSystemService(
                    Context.SENSOR_SERVICE
                ) as SensorManager?
            val supported = sensorManager != null &&
                sensorManager.getSensorList(Sensor.TYPE_ALL)
                    .any { it.type == Sensor.TYPE_GYROSCOPE }
            SensorSupport.gyroscopeSupported = supported
            supported
        }
        val value = item.toWallpaper(gyroscopeSupported)
        if (value != null) {
            updateStateFromHistory(
                repository.getWallpapersHistory(),
                value
            )
            updateStateFromLiked(
                value,
                repository.getLocalLikedWallpapers()
            )
            return value
        }
        return null
    }

    var isFetching = false

    /**
     * Starts DelayedRefreshCoroutine on AdUtils.mainScope with this view model and delayMs.
     */
    fun launchDelayedRefresh(delayMs: Int) = AdUtils.launchJob(
        scope = AdUtils.mainScope(),
        block = DelayedRefreshCoroutine(this, delayMs),
    )

    /**
     * Runs on viewModelScope with Dispatchers.Main plus CoroutineErrorHandler, so the LiveData
     * values are set directly on the main thread.
     */
    fun fetchWallpaper(wallpaperKey: String) = AdUtils.launchJob(
        scope = this.viewModelScope,
        context = Dispatchers.Main + CoroutineErrorHandler,
        block = {
            loadingState.value = true
            try {
                val size = Size(DensityUtils.screenWidth, screenHeight)
                val wallpaper: Wallpaper? = loadWallpaper(wallpaperKey, size)
                if (wallpaper != null) {
                    // finishLoading runs before setWallpaper, so observers see loading turn false
                    // before the new wallpaper is posted.
                    finishLoading(false)
                    setWallpaper(wallpaper)
                } else {
                    finishLoading(true)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLogger.logError(e)
                finishLoading(true)
            }
        },
    )

    /**
     * Checks run in this order: remove-ads purchased returns false; no wallpaper loaded yet
     * returns true; an unlocked wallpaper returns false; otherwise the wallpaper counts as locked
     * if any of the coin, mystery or puzzle unlock flags is set.
     */
    fun isLocked(): Boolean {
        if (AdUtils.isRemoveAdsPurchased()) {
            return false
        }
        val wallpaper = wallpaper.value.let {
            it
        } ?: return true
        if (wallpaper.unlocked) {
            return false
        }
        return wallpaper.unlockByCoin || wallpaper.hasMysteryAndUnlock || wallpaper.unlockByPuzzle
    }
    /**
     * A coin count of zero returns false even when unlockByCoin is set.
     */
    fun canUnlockWithCoins(): Boolean {
        val wallpaper = wallpaper.value ?: return false
        return wallpaper.lock.coinCount > 0 && wallpaper.unlockByCoin
    }
    fun isMysteryUnlockable(): Boolean {
        val wallpaper = wallpaper.value ?: return false
        return wallpaper.hasMysteryAndUnlock
    }

    /**
     * Requires both unlockByPuzzle and a puzzle whose isVerifyOk is true; a null puzzle returns
     * false.
     */
    fun canUnlockWithPuzzle(): Boolean {
        val wallpaper = wallpaper.value ?: return false
        val puzzle = wallpaper.lock.puzzle ?: return false
        return wallpaper.unlockByPuzzle && puzzle.isVerifyOk
    }

}
