/*
 * Backs a wallpaper customize screen. initFromIntent reads the launch extras and calls
 * fetchWallpaper, which loads the wallpaper by key, updates its state from history and hands it to
 * applyWallpaper. applyWallpaper shapes it by entryMode, as a gravity wallpaper in mode 0 or a
 * preview wallpaper otherwise, and publishes it. A new wallpaper then triggers loading of the
 * gravity list (mode 0) or the charge items (mode 1), each merged with unlock records. Block and
 * unblock go through the repository. Rewarded ads are tracked by pending/active flag pairs and
 * callback fields that onShown sets and the listener inner classes read; onCleared undoes the
 * listener and ad state.
 */
package app.customize.viewmodel

import app.ads.source
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.SystemClock
import android.util.Size
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityImage
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.charge.ChargeItem
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.contains
import com.tallatro.wallpaper.data.model.charge.sync
import com.tallatro.wallpaper.data.model.charge.toChargeItems
import com.tallatro.wallpaper.data.model.common.UnlockGroup
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.customize.CustomizeUnlock
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.ads2.AdManager
import app.ads.AppUtils
import app.ads.AdUtils
import wallpaper.support.CoroutineErrorHandler
import device.DeviceInfo
import app.viewmodel.ConsumableEvent
import com.google.gson.Gson
import wallpaper.util.ErrorLogger
import ad.RewardAdListener
import display.DensityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CustomizeViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Each backing MutableLiveData has a getter alias returning the same object, so writing
     * through either name reaches the same observers.
     */
    val wallpaperLiveData = MutableLiveData<Wallpaper>()
    val wallpaperData: MutableLiveData<Wallpaper> get() = wallpaperLiveData

    val customizeGravitiesData = MutableLiveData<List<CustomizeGravity>>()
    val customizeGravitiesLiveData: MutableLiveData<List<CustomizeGravity>> get() = customizeGravitiesData

    val gson: Gson by lazy { Gson() }

    val loadingLiveData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> get() = loadingLiveData

    val blockedData = MutableLiveData<Boolean>()
    val blockedLiveData: MutableLiveData<Boolean> get() = blockedData

    val actionEventData = MutableLiveData<ConsumableEvent<Unit>>()
    val actionEventLiveData: MutableLiveData<ConsumableEvent<Unit>> get() = actionEventData

    /**
     * Read once at construction; fetchWallpaper pairs it with DensityUtils.screenWidth as the
     * requested image size.
     */
    val screenHeight = DensityUtils.getScreenHeight(getApplication<Application>())
    /**
     * Its list is replaced by fetchGravities only when a non-empty unlock list comes back, so an
     * empty result keeps the earlier records.
     */
    val customizeUnlock = CustomizeUnlock(0L, ArrayList())
    /**
     * Stays EMPTY until the init coroutine returns, so charge items or block checks made before
     * then see no unlock records.
     */
    var chargeUnlock = ChargeUnlock.EMPTY

    val chargeItemsData = MutableLiveData<List<ChargeItem>>()
    val chargeItemsLiveData: MutableLiveData<List<ChargeItem>> get() = chargeItemsData

    val chargeResourceData = MutableLiveData<ChargeResource>()
    val chargeResourceLiveData: MutableLiveData<ChargeResource> get() = chargeResourceData

    init {
        viewModelScope.launch {
            chargeUnlock = wallpapersRepository.getChargeUnlock()
        }
    }

    var chargeLoaded = true
    val itemUnlocks = UnlockGroup(ArrayList())

    var wallpaperKey = ""
    var sourceName = ""
    var sourceKey = ""
    var wallpaperThumbUrl = ""
    var wallpaperKeyArg = ""
    /**
     * Rebuilt by applyWallpaper on every load; createBundle hands out copies of it.
     */
    val extraKeys = Bundle()
    var entryMode: Int = 0
    /**
     * Set only in entryMode 0; while it is non-null, getCurrentWallpaper and resolveWallpaper
     * derive their result from it.
     */
    var gravityWallpaper: GravityWallpaper? = null
    /**
     * Set only when entryMode is not 0.
     */
    var previewWallpaper: Wallpaper? = null
    var blockedFromIntent = false
    val blockResultData = MutableLiveData<ConsumableEvent<Boolean>>()
    val blockResultLiveData: MutableLiveData<ConsumableEvent<Boolean>> get() = blockResultData
    val blockLoading = MutableLiveData<Boolean>()
    var isBlocked = false

    /**
     * Set by block and unblock on success and never cleared in this class.
     */
    var blockStateChanged = false

    var rewardOid = ""
    var wallpaperRewardPending = false
    /**
     * The active flags are volatile so that a write made on one thread is seen by the ad listener
     * callbacks on another.
     */
    @Volatile
    var wallpaperRewardActive = false

    var onWallpaperRewardSuccess: (() -> Unit)? = null
    var onWallpaperRewardFailed: (() -> Unit)? = null
    var onWallpaperRewardResult: ((Boolean) -> Unit)? = null
    var elementRewardPending: Boolean = false
    @Volatile
    var elementRewardActive: Boolean = false
    var onElementRewardEarned: (() -> Unit)? = null
    var onElementRewardFailed: (() -> Unit)? = null
    var onElementRewardResult: ((Boolean) -> Unit)? = null

    /**
     * Also empties rewardOid, so a later reward flow starts without the previous id.
     */
    fun resetWallpaperRewardFlags() {
        wallpaperRewardPending = false
        wallpaperRewardActive = false
        rewardOid = ""
    }

    fun resetRewardFlags() {
        elementRewardPending = false
        elementRewardActive = false
    }

    /**
     * The extras are read before fetchWallpaper starts, so the load uses wallpaper_key and
     * applyWallpaper sees the source fields; a null intent leaves the fields as they were and
     * loads with the current wallpaperKey.
     */
    fun initFromIntent(entryMode: Int, intent: Intent?) {
        this.entryMode = entryMode
        // Taken from source(intent) even when intent is null; applyWallpaper passes it to
        // withSourceBundle.
        this.wallpaperKeyArg = source(intent)
        intent?.let {
            this.sourceName = it.getStringExtra("source_name") ?: ""
            this.sourceKey = it.getStringExtra("source_key") ?: ""
            this.wallpaperKey = it.getStringExtra("wallpaper_key") ?: ""
            this.blockedFromIntent = it.getBooleanExtra("has_wallpaper_blocked", false)
            this.wallpaperThumbUrl = it.getStringExtra("wallpaper_thumb_url") ?: ""
        }
        // Seeds isBlocked from the intent; block and unblock change it later.
        isBlocked = blockedFromIntent
        fetchWallpaper(wallpaperKey)
    }

    /**
     * Flattens any wallpaper to type 0 while keeping originType. Only a GravityWallpaper changes
     * its image, taking gravityImage.bgUrl; every other branch keeps imageUrl.
     */
    fun copyAsPlainWallpaper(wallpaper: Wallpaper): Wallpaper =
        Wallpaper(
            type = 0,
            sectionItem = wallpaper.sectionItem,
            key = wallpaper.key,
            title = wallpaper.title,
            thumbUrl = wallpaper.thumbUrl,
            microThumb = wallpaper.microThumb,
            imageUrl = when (wallpaper) {
                is VideoWallpaper -> wallpaper.imageUrl
                is ParallaxWallpaper -> wallpaper.imageUrl
                is GravityWallpaper -> wallpaper.gravityImage.bgUrl
                else -> wallpaper.imageUrl
            },
            author = wallpaper.author,
            lock = wallpaper.lock,
            state = wallpaper.state,
            chargeAnimContent = wallpaper.chargeAnimContent,
        ).also { it.originType = wallpaper.originType }

    /**
     * In entryMode 0 this builds a new flattened copy of the gravity wallpaper on each call;
     * otherwise it is the published wallpaper, or null before loading.
     */
    fun getCurrentWallpaper(): Wallpaper? =
        gravityWallpaper?.let { copyAsPlainWallpaper(it) }
            ?: wallpaperData.value

    fun getSelectedChargeItem(): ChargeItem? =
        chargeItemsData.value?.firstOrNull { it.selected }

    /**
     * False when there are no items, none is selected, or chargeUnlock.contains returns false for
     * the selected key and wallpaperKey; the == true turns a null chain into false.
     */
    fun hasWallpaperBlocked(): Boolean =
        chargeItemsData.value?.firstOrNull { it.selected }
            ?.let { chargeUnlock.contains(it.key, wallpaperKey) } == true

    /**
     * True only if an entry keyed by wallpaperKey exists and has type 1; an empty list or a
     * missing key gives false.
     */
    fun isUnlockedByReward(): Boolean {
        return if (itemUnlocks.list.isEmpty()) false
        else itemUnlocks.list.find { it.key == wallpaperKey }?.type == 1
    }

    fun isVideoType(): Boolean = wallpaperData.value?.type == 3

    /**
     * Type 2 registers on the wallpaper unlock oid and any other type on the element unlock oid.
     * Either way the callbacks go into the wallpaper reward fields, which RewardListener reads.
     */
    fun onShown(
        type: Int,
        onFailed: () -> Unit,
        onSuccess: () -> Unit,
        onResult: (Boolean) -> Unit,
    ) {
        val listener = RewardListener()
        // Only the latest listener is kept for onCleared to remove.
        rewardListener = listener
        when (type) {
            2 -> AdManager.addListener("wallpaper_unlock_reward", listener)
            else -> AdManager.addListener("element_unlock_reward", listener)
        }
        onWallpaperRewardFailed = onFailed
        onWallpaperRewardSuccess = onSuccess
        onWallpaperRewardResult = onResult
    }

    /**
     * Ignored while any item is loading, for an index out of range, or when the item is already
     * selected. For example, with three items and animId 1 the flags become false, true, false.
     */
    fun onStart(animId: Int) {
        val items = chargeItemsData.value ?: return
        if (items.any { it.loading }) return
        val item = items.getOrNull(animId) ?: return
        if (item.selected) return
        items.forEachIndexed { index, i ->
            i.selected = animId == index
        }
        item.loading = true
        // The same list is set again so that observers redraw the new selection and loading flag.
        chargeItemsData.value = items
        val content = item.chargeAnimContent
        // The timestamp is taken before the request, so the download can measure the time
        // from the tap.
        val startWhen = SystemClock.elapsedRealtime()
        // If no wallpaper is loaded yet, the method returns here with the selection and loading
        // flag already published.
        val wp = wallpaperData.value ?: return
        val application = getApplication<Application>()
        viewModelScope.launch(CoroutineErrorHandler) {
            ChargeAnimDownloader(this@CustomizeViewModel, content, application, wp, startWhen).run(this)
            // Runs after the downloader returns; CoroutineErrorHandler sees any thrown error, and
            // these two lines are then skipped.
            item.loading = false
            chargeItemsData.value = items
        }
    }

    fun onElementRewardFailedCheck() {
        val items = chargeItemsData.value ?: return
        // Falls back to the first item when nothing is selected. An empty list still calls
        // onStart(0), which returns because getOrNull(0) is null.
        if (items.isEmpty() || items.none { it.selected }) {
            onStart(0)
        }
    }

    /**
     * blockLoading brackets the request. On success the result event, isBlocked and the saved
     * block type 1 are updated; on failure only a network-error toast is shown and state is
     * unchanged.
     */
    fun block(key: String) {
        viewModelScope.launch {
            blockLoading.value = true
            if (wallpapersRepository.blockContent(key)) {
                blockResultData.value = ConsumableEvent(true)
                isBlocked = true
                blockStateChanged = true
                syncBlockState(1)
            } else {
                Toast.makeText(getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT).show()
            }
            blockLoading.value = false
        }
    }

    /**
     * Mirror of block: success publishes false, clears isBlocked and saves block type 0.
     */
    fun unblock(key: String) {
        viewModelScope.launch {
            blockLoading.value = true
            if (wallpapersRepository.unblockContent(key)) {
                blockResultData.value = ConsumableEvent(false)
                isBlocked = false
                blockStateChanged = true
                syncBlockState(0)
            } else {
                Toast.makeText(getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT).show()
            }
            blockLoading.value = false
        }
    }

    /** The listener that onShown adds; it is taken off when the view model is cleared. */
    private var rewardListener: RewardListener? = null

    /**
     * The listener is removed under both oids because onShown may have added it under either. The
     * flags are reset, and the three reward providers are cleared.
     */
    override fun onCleared() {
        rewardListener?.let {
            AdManager.removeListener("wallpaper_unlock_reward", it)
            AdManager.removeListener("element_unlock_reward", it)
        }
        resetWallpaperRewardFlags()
        resetRewardFlags()
        AdManager.adProviders.find {
            it.oid == "element_unlock_reward"
        }?.clear()
        AdManager.adProviders.find {
            it.oid == "charge_unlock_reward"
        }?.clear()
        AdManager.adProviders.find {
            it.oid == "wallpaper_unlock_reward"
        }?.clear()
    }

    /**
     * Loading is set true first and false through publishLoadResult on every path. blockedData
     * receives true when the key gives no wallpaper or an exception is thrown, and false before
     * applyWallpaper runs.
     */
    fun fetchWallpaper(key: String): Job =
        viewModelScope.launch(Dispatchers.Main + CoroutineErrorHandler) {
            loadingLiveData.value = true
            try {
                val w = getWallpaper(key, Size(DensityUtils.screenWidth, screenHeight))
                if (w == null) {
                    publishLoadResult(true)
                    return@launch
                }
                publishLoadResult(false)
                applyWallpaper(w)
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLogger.logError(e)
                publishLoadResult(true)
            }
        }

    /**
     * The charge state is set from hasWallpaperBlocked before publishing, using whatever charge
     * items and unlock records exist at that moment.
     */
    private fun applyWallpaper(wallpaper: Wallpaper) {
        wallpaper.state.updateChargeStateBy(if (hasWallpaperBlocked()) 1 else 0)
        // Cleared first so keys from an earlier wallpaper do not linger.
        extraKeys.clear()
        wallpaper.withSourceBundle(wallpaperKeyArg, extraKeys)
        extraKeys.putString("source_name", sourceName)
        extraKeys.putString("source_key", sourceKey)
        if (entryMode == 0) {
            // A non-gravity wallpaper is wrapped as a GravityWallpaper whose background is its own
            // image with no elements, and originType records the source type.
            gravityWallpaper = if (wallpaper is GravityWallpaper) {
                wallpaper
            } else {
                GravityWallpaper(
                    type = wallpaper.type,
                    sectionItem = wallpaper.sectionItem,
                    key = wallpaper.key,
                    title = wallpaper.title,
                    thumbUrl = wallpaper.thumbUrl,
                    microThumb = wallpaper.microThumb,
                    imageUrl = wallpaper.imageUrl,
                    gravityImage = GravityImage("#00000000", wallpaper.imageUrl, emptyList()),
                    author = wallpaper.author,
                    lock = wallpaper.lock,
                    state = wallpaper.state,
                    chargeAnimContent = wallpaper.chargeAnimContent,
                ).also { it.originType = wallpaper.type }
            }
        } else {
            // Other modes keep the wallpaper as is only when it has a video URL, parallax
            // elements or an animation zip. Otherwise it is flattened to a plain type 0 wallpaper.
            previewWallpaper =
                if ((wallpaper is VideoWallpaper && wallpaper.videoUrl.isNotEmpty()) ||
                    (wallpaper is ParallaxWallpaper && wallpaper.parallax.elements.isNotEmpty())
                    || (wallpaper is AnimWallpaper && wallpaper.animImage.wallpaperZip.isNotEmpty())
                ) {
                    wallpaper
                } else {
                    copyAsPlainWallpaper(wallpaper)
                }
        }
        // Uses equals, so reloading an equal wallpaper does not republish it or refetch gravities
        // or charge items; modes other than 0 and 1 fetch neither.
        if (wallpaperData.value != wallpaper) {
            wallpaperLiveData.value = wallpaper
            when (entryMode) {
                0 -> {
                    viewModelScope.launch {
                        customizeGravitiesData.value = fetchGravities(this)
                    }
                }

                1 -> {
                    viewModelScope.launch {
                        chargeItemsData.value = getOnlineChargeItems(chargeUnlock)
                    }
                }
            }
        }
    }

    /**
     * Turns off loading and writes the argument to blockedData.
     */
    private fun publishLoadResult(success: Boolean) {
        loadingLiveData.value = false
        blockedData.value = success
    }

    /**
     * Returns a copy, so callers can change their Bundle without touching extraKeys.
     */
    fun createBundle(): Bundle {
        return Bundle().also { it.putAll(extraKeys) }
    }

    /**
     * Gravities load on IO while unlock records load concurrently in the given scope. A remove-ads
     * purchase skips the unlock load and returns every gravity with lock 0 and an empty DIY lock
     * state.
     */
    suspend fun fetchGravities(scope: CoroutineScope): List<CustomizeGravity> {
        val gravitiesDeferred = scope.async(Dispatchers.IO) {
            CustomizeGravityTask(this@CustomizeViewModel).run()
        }
        // 会员：全部解锁，不再读取解锁记录
        if (AdUtils.isRemoveAdsPurchased()) {
            return gravitiesDeferred.await().map {
                it.copy(lock = it.lock.copy(0), diyLockState = emptyDiyLockState())
            }
        }
        val unlockDeferred = scope.async {
            UnlockListLoad(this@CustomizeViewModel)()
        }
        val gravities = gravitiesDeferred.await()
        val unlock = unlockDeferred.await()
        if (unlock.list.isNotEmpty()) {
            customizeUnlock.list.clear()
            customizeUnlock.list.addAll(unlock.list)
        }
        val currentKey = wallpaperData.value?.key ?: ""
        val updated = gravities.map { gravity ->
            val state = if (!unlock.isEmpty()) {
                // A gravity takes a recorded state only when a record has the same url as its
                // thumbUrl and lists the current wallpaper key; anything else gets an empty state.
                val item = unlock.list.firstOrNull { it.url == gravity.thumbUrl }
                when {
                    item == null -> emptyDiyLockState()
                    item.keys.contains(currentKey) -> item.state
                    else -> emptyDiyLockState()
                }
            } else {
                emptyDiyLockState()
            }
            gravity.copy(diyLockState = state)
        }
        // 已解锁的排在前面
        val (unlocked, locked) = updated.partition { it.unlocked }
        return ArrayList<CustomizeGravity>(updated.size).apply {
            addAll(unlocked)
            addAll(locked)
        }
    }

    /**
     * A null conversion becomes an empty list before sync merges in the unlock records for
     * wallpaperKey.
     */
    suspend fun getOnlineChargeItems(unlock: ChargeUnlock): List<ChargeItem> {
        val items = wallpapersRepository.getOldWallpapers(
            "charge",
            "charge_items",
            0,
            30
        ).toChargeItems()
        return (items ?: emptyList()).sync(unlock, wallpaperKey)
    }

    // 根据 key 获取壁纸，并用历史记录更新其状态
    suspend fun getWallpaper(wallpaperKey: String, imageSize: Size): Wallpaper? {
        val apiItemWrapper = wallpapersRepository.getWallpaper(wallpaperKey, imageSize)
        val item = apiItemWrapper.item
        if (item == null) return null
        val context = WallpaperApplication.instance
        // The gyroscope check runs once per process and is cached in DeviceInfo.hasGyroscope; a
        // missing SensorManager counts as no gyroscope.
        val hasGyro = DeviceInfo.hasGyroscope ?: run {
            val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            val available = sm?.getSensorList(Sensor.TYPE_ALL)
                ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
            DeviceInfo.hasGyroscope = available
            available
        }
        val wallpaper = item.toWallpaper(hasGyro) ?: return null
        val history = wallpapersRepository.getWallpapersHistory()
        // History updates the state before the caller sees the wallpaper.
        history.updateStateFromHistory(wallpaper)
        return wallpaper
    }

    /**
     * Runs in a new MainScope, not viewModelScope, so clearing this view model does not cancel the
     * save.
     */
    private fun syncBlockState(state: Int): Job =
        MainScope().launch {
            wallpapersRepository.setSavedWallpaperByBlockType(wallpaperKey, state)
        }

    /**
     * Every callback acts only while wallpaperRewardPending is set. The error and earned callbacks
     * also need wallpaperRewardActive, and an error resets the flags, so a late callback after
     * that does nothing.
     */
    inner class RewardListener : RewardAdListener() {
        override fun requireOid(oid: String) {
            if (wallpaperRewardPending) {
                // Reports the base listener's isRewarded at that point.
                onWallpaperRewardResult?.invoke(isRewarded)
            }
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            super.requireOidAndErrorMsg(oid, errorMsg)
            if (wallpaperRewardPending && wallpaperRewardActive) {
                onWallpaperRewardFailed?.invoke()
                resetWallpaperRewardFlags()
            }
        }

        override fun requireOidOnly(oid: String) {
            if (wallpaperRewardPending && wallpaperRewardActive) {
                onWallpaperRewardSuccess?.invoke()
            }
        }
    }

    /**
     * Same gating as RewardListener but on the element flags and callbacks, and an error resets
     * them through resetRewardFlags.
     */
    inner class ChargeRewardListener : RewardAdListener() {
        override fun requireOid(oid: String) {
            if (elementRewardPending) {
                onElementRewardResult?.invoke(isRewarded)
            }
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            super.requireOidAndErrorMsg(oid, errorMsg)
            if (elementRewardPending && elementRewardActive) {
                onElementRewardFailed?.invoke()
                resetRewardFlags()
            }
        }

        override fun requireOidOnly(oid: String) {
            if (elementRewardPending && elementRewardActive) {
                onElementRewardEarned?.invoke()
            }
        }
    }


    /**
     * A third getter for wallpaperLiveData, the same object as wallpaperData.
     */
    val wallpaper: MutableLiveData<Wallpaper> get() = wallpaperLiveData

    /**
     * Whether the gravity list is shown on the wallpaper page; the list is open until the user
     * closes it.
     */
    var isGravityOpen = true

    /**
     * The wallpaper to set: with a gravity pack given, the gravity wallpaper with that pack's
     * elements; otherwise the current wallpaper.
     */
    fun resolveWallpaper(gravity: CustomizeGravity?): Wallpaper? {
        // Without a gravity wallpaper, this falls back to the published wallpaper, since
        // getCurrentWallpaper then has no gravity copy to make.
        val base = gravityWallpaper ?: return getCurrentWallpaper()
        if (gravity == null) return base
        // Only the gravity elements are replaced by the pack's; every other field, originType
        // included, comes from the base.
        return GravityWallpaper(
            type = base.type,
            sectionItem = base.sectionItem,
            key = base.key,
            title = base.title,
            thumbUrl = base.thumbUrl,
            microThumb = base.microThumb,
            imageUrl = base.imageUrl,
            gravityImage = base.gravityImage.copy(elements = gravity.elements),
            author = base.author,
            lock = base.lock,
            state = base.state,
            chargeAnimContent = base.chargeAnimContent,
        ).also { it.originType = base.originType }
    }
}
