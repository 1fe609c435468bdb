/*
 * Serves wallpaper, user, coin and configuration data by combining a local and a remote
 * WallpapersDataSource behind WallpapersRepository. Many reads ask the remote source first and
 * fall back to the local one when the remote answer is not Result.Success, has null or empty
 * sections, or is null; if both fail, a fixed empty default is returned. Check-in state, history
 * and locally liked wallpapers go only to the local source. Shared state is three MutableLiveData
 * streams fed by the refresh methods through postValue, a subscription-config cache that destroy
 * clears, and a one-slot push wallpaper that onPushDataReceived fills and getPushWallpaper
 * empties.
 */
package com.tallatro.wallpaper.data.source

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Size

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.Result
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.category.CategoryPage
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig
import com.tallatro.wallpaper.data.model.puzzle.emptyPuzzleConfig
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import com.tallatro.wallpaper.data.model.updateStateFromLiked
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.RecommendTag
import com.tallatro.wallpaper.data.model.user.profile.emptyRecommendTag
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig

import device.DeviceInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import display.DensityUtils

import java.io.File
import kotlin.math.abs

/**
 * Concrete implementation to load wallpapers.
 */
class DefaultWallpapersRepository(
        private val wallpapersLocalDataSource: WallpapersDataSource,
        private val wallpapersRemoteDataSource: WallpapersDataSource
) : WallpapersRepository {
    /**
     * Only refreshWallpapersHistory posts to this stream, so observers get nothing until that
     * method has run at least once.
     */
    private val observableWallpapersHistory = MutableLiveData<History>()
    /**
     * Only refreshCoinAcquisitionTasks posts here, with the remote task list.
     */
    private val observableCoinAcquisitionTasks = MutableLiveData<List<Task>>()
    /**
     * Only refreshLocalNotificationTasks posts here, with the result of the remote-then-local
     * lookup in getLocalNotificationTasks.
     */
    private val localNotificationTasks = MutableLiveData<List<LocalNotificationTask>>()

    /**
     * Memo for getSubsConfig; once it holds a non-null value, neither source is asked again until
     * destroy resets it.
     */
    private var subsConfigCache: SubsConfig? = null

    /**
     * One-slot buffer for the wallpaper from the latest push. A new push overwrites an unread one,
     * and getPushWallpaper reads and clears it under the repository's monitor.
     */
    var pushWallpaperSingle: Wallpaper? = null

    override fun continuousCheckIn() {
        wallpapersLocalDataSource.continuousCheckIn()
    }

    override fun dailyCheckIn() {
        wallpapersLocalDataSource.dailyCheckIn()
    }

    /**
     * Releases both sources and drops the cached subscription config, so the next getSubsConfig
     * call fetches again.
     */
    override fun destroy() {
        wallpapersLocalDataSource.destroy()
        wallpapersRemoteDataSource.destroy()

        subsConfigCache = null
    }

    override suspend fun blockContent(contentId: String) = wallpapersRemoteDataSource.blockContent(contentId)

    override suspend fun blockUser(userId: String) = wallpapersRemoteDataSource.blockUser(userId)

    override suspend fun blockedUsers(page: Int, pageSize: Int) = wallpapersRemoteDataSource.blockedUsers(page, pageSize)

    override suspend fun batchUnlock(localKeyList: List<String>) = wallpapersRemoteDataSource.batchUnlock(localKeyList)

    /**
     * The sign is stripped before the request, so -50 and 50 both send 50. Kotlin's abs leaves
     * Int.MIN_VALUE unchanged, so that one input stays negative.
     */
    override suspend fun consumeCoins(coins: Int, type: Int): Boolean {
        val requestCoins = abs(coins)
        return wallpapersRemoteDataSource.consumeCoins(requestCoins, type)
    }

    /**
     * Peeks without taking the lock and does not clear the slot. A concurrent getPushWallpaper can
     * still empty the slot just after this returns true.
     */
    override fun hasExistPushWallpaper(): Boolean {
        return pushWallpaperSingle != null
    }

    /**
     * Take-once read: the first call returns the stored wallpaper and clears the slot, and later
     * calls return null until another push is stored. It locks the same monitor as the write in
     * onPushDataReceived, so a read-and-clear can't interleave with that store.
     */
    @Synchronized
    override fun getPushWallpaper(): Wallpaper? {
        val result = pushWallpaperSingle
        pushWallpaperSingle = null
        return result
    }

    override suspend fun deleteLocalLikedWallpaper(wallpaperId: String) {
        wallpapersLocalDataSource.deleteLocalLikedWallpaper(wallpaperId)
    }

    override suspend fun disLikedWallpaper(wallpaperId: String) =
            wallpapersRemoteDataSource.disLikedWallpaper(wallpaperId)

    override suspend fun follow(userId: String) = wallpapersRemoteDataSource.follow(userId)

    override suspend fun getBlackedWallpapers(page: Int, pageSize: Int, imageSize: Size) =
            wallpapersRemoteDataSource.getBlackedWallpapers(page, pageSize, imageSize)

    override suspend fun getCoinAcquisitionTasks(): List<Task> {
        val task = wallpapersRemoteDataSource.getCoinAcquisitionTasks()
        return task
    }

    override suspend fun getCoins(): Int {
        return wallpapersRemoteDataSource.getCoins()
    }

    override suspend fun getContinuousCheckInDays(): Int {
        return wallpapersLocalDataSource.getContinuousCheckInDays()
    }

    override suspend fun getFollowers(page: Int, pageSize: Int) =
            wallpapersRemoteDataSource.getFollowers(page, pageSize)

    override suspend fun getFollowingList(page: Int, pageSize: Int) =
            wallpapersRemoteDataSource.getFollowingList(page, pageSize)

    override suspend fun getLastContinuousCheckInTime(): Long {
        return wallpapersLocalDataSource.getLastContinuousCheckInTime()
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        return wallpapersLocalDataSource.getLastDailyCheckInTime()
    }

    override suspend fun getLikedWallpapers(page: Int, pageSize: Int) =
            wallpapersRemoteDataSource.getLikedWallpapers(page, pageSize)

    override suspend fun getUnlockedWallpapers(page: Int, pageSize: Int) =
            wallpapersRemoteDataSource.getUnlockedWallpapers(page, pageSize)

    override suspend fun getLocalLikedWallpapers() =
            wallpapersLocalDataSource.getLocalLikedWallpapers()

    /**
     * Remote list if the remote call returns Result.Success, otherwise the local list if that
     * succeeds, otherwise an empty list. An empty remote Success list is still returned as is.
     */
    override suspend fun getLocalNotificationTasks(): List<LocalNotificationTask> {
        val result = wallpapersRemoteDataSource.getLocalNotificationTasks()
        if (result is Result.Success) {
            return result.data
        }

        val localData = wallpapersLocalDataSource.getLocalNotificationTasks()
        if (localData is Result.Success) {
            return localData.data
        }

        return emptyList()
    }

    /**
     * Falls back to the local source only when the remote page has null or empty sections. The
     * local page is returned unchecked, even if it is empty too.
     */
    override suspend fun getCategoryList(key: String, requestData: ApiReqFeed): CategoryPage {
        // http 优先
        val data = wallpapersRemoteDataSource.getCategoryList(key, requestData)
        if (data.sections.isNullOrEmpty()) {
            // 本地数据（fallback）
            return wallpapersLocalDataSource.getCategoryList(key, requestData)
        }
        return data
    }

    override suspend fun saveCoins(coins: Int, taskId: Int): Boolean {
        return wallpapersRemoteDataSource.saveCoins(coins, taskId)
    }

    override suspend fun getPublishWallpapers(page: Int, pageSize: Int) =
        wallpapersRemoteDataSource.getPublishWallpapers(page, pageSize)

    /**
     * No local fallback here. The labeled return leaves the whole function from inside run/apply
     * with the remote response when its sections are non-null and non-empty; otherwise the run
     * block ends with ApiWallpaper.EMPTY.
     */
    override suspend fun getOldWallpapers(type: String, sort: String, page: Int, pageSize: Int): ApiWallpaper {
        return wallpapersRemoteDataSource.getOldWallpapers(type, sort, page, pageSize).run {
            sections?.apply {
                if (this.isNotEmpty()) {
                    return@getOldWallpapers this@run
                }
            }
            ApiWallpaper.EMPTY
        }
    }

    /**
     * Same remote, local, default cascade as the other configuration reads; emptyRecommendTag() is
     * the last resort.
     */
    override suspend fun getRecommendTags(): RecommendTag {
        val result = wallpapersRemoteDataSource.getRecommendTags()
        if (result is Result.Success) {
            return result.data
        }

        val remoteData = wallpapersLocalDataSource.getRecommendTags()
        if (remoteData is Result.Success) {
            return remoteData.data
        }

        return emptyRecommendTag()
    }

    override suspend fun getUserInfo(): UserInfo {
        return wallpapersRemoteDataSource.getUserInfo()
    }

    override suspend fun getUserInfoByKey(userId: String): UserInfo {
        return wallpapersRemoteDataSource.getUserInfoByKey(userId)
    }

    override suspend fun getUserWallpapers(userKey: String, page: Int, pageSize: Int) =
            wallpapersRemoteDataSource.getUserWallpapers(userKey, page, pageSize)

    override suspend fun getWallpaper(wallpaperKey: String, requestImageSize: Size): ApiItemWrapper {
        return wallpapersRemoteDataSource.getWallpaper(wallpaperKey, requestImageSize)
    }

    /**
     * Same rule as getCategoryList: null or empty remote sections switch to the local source,
     * whose result is returned unchecked.
     */
    override suspend fun getCategoryWallpapers(key: String, requestData: ApiReqFeed): ApiFeedWallpaper {
        // http 优先
        val data = wallpapersRemoteDataSource.getCategoryWallpapers(key, requestData)
        if (data.sections.isNullOrEmpty()) {
            // 本地数据（fallback）
            return wallpapersLocalDataSource.getCategoryWallpapers(key, requestData)
        }
        return data
    }

    /**
     * Stickers from either source pass through resolveStickerHosts, so URLs are rewritten
     * whichever source answered. The empty default needs no rewrite.
     */
    override suspend fun getDiyStickers(): List<DiySticker> {
        val result = wallpapersRemoteDataSource.getDiyStickers()
        if (result is Result.Success) {
            return result.data.map(::resolveStickerHosts)
        }

        val remoteData = wallpapersLocalDataSource.getDiyStickers()
        if (remoteData is Result.Success) {
            return remoteData.data.map(::resolveStickerHosts)
        }
        return emptyList()
    }

    /** The sticker images are content files: their host is answered by the app's server. */
    private fun resolveStickerHosts(sticker: DiySticker): DiySticker =
        sticker.copy(thumbUrl = ServerSetting.resolve(sticker.thumbUrl), stickers = sticker.stickers.map { it.copy(url = ServerSetting.resolve(it.url)) })

    /**
     * Unlike the category reads, this one has no local fallback: null or empty remote sections
     * give ApiFeedWallpaper.EMPTY.
     */
    override suspend fun getWallpapers(key: String, requestData: ApiReqFeed): ApiFeedWallpaper {
        // http 优先
        val data = wallpapersRemoteDataSource.getWallpapers(key, requestData)
        if (data.sections.isNullOrEmpty()) {
            // 本地数据（fallback）不做处理
            return ApiFeedWallpaper.EMPTY
        }
        return data
    }

    /**
     * Remote, then local, then a banner built from an empty list.
     */
    override suspend fun getFeedBanner(): FeedBanner {
        val result = wallpapersRemoteDataSource.getFeedBanner()
        if (result is Result.Success) {
            return result.data
        }

        val remoteData = wallpapersLocalDataSource.getFeedBanner()
        if (remoteData is Result.Success) {
            return remoteData.data
        }

        return FeedBanner(emptyList())
    }

    /**
     * Runs on the IO dispatcher and proceeds only for pushType "0" with a non-empty key. It
     * fetches the wallpaper at screen size, converts it, merges local history and liked state into
     * it, and stores it in the push slot. Any exception is printed and swallowed, leaving the slot
     * as it was.
     */
    override suspend fun onPushDataReceived(pushType: String, wallpaperKey: String?) {
        withContext(Dispatchers.IO) {
            if (pushType != "0") {
                return@withContext
            }

            if (wallpaperKey.isNullOrEmpty()) {
                return@withContext
            }

            try {
                val context = WallpaperApplication.instance
                // Requests the image at the device's full screen size, taking the width and the
                // height from DensityUtils.
                val imageSize = Size(DensityUtils.screenWidth, DensityUtils.getScreenHeight(context))
                val wallpaperResult = wallpapersRemoteDataSource.getWallpaper(wallpaperKey, imageSize)
                val item = wallpaperResult.item

                // Whether the device has a gyroscope, computed once and cached
                val hasGyro = DeviceInfo.hasGyroscope ?: run {
                    // The cast is nullable, so a missing sensor service yields false instead of
                    // throwing. This lookup runs before the null-item check, so the flag is cached
                    // even when the push carries no item.
                    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                    val found = sensorManager?.getSensorList(Sensor.TYPE_ALL)
                            ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
                    DeviceInfo.hasGyroscope = found
                    found
                }
                // A response without an item ends the handling silently, and the slot keeps its
                // previous value.
                if (item == null) {
                    return@withContext
                }
                // toWallpaper can return null for an item it cannot convert; that case ends
                // silently as well.
                val wallpaper = toWallpaper(item, hasGyro) ?: return@withContext

                // 检查备份有无喜欢这个壁纸 LikedWallpaper
                val history = wallpapersLocalDataSource.getWallpapersHistory()
                // The results of both state updates are ignored. The same wallpaper object is then
                // stored, so these calls must finish before the assignment below.
                history.updateStateFromHistory(wallpaper)
                val localLiked = wallpapersLocalDataSource.getLocalLikedWallpapers()
                wallpaper.updateStateFromLiked(localLiked)
                // Locks the repository itself, the monitor that @Synchronized getPushWallpaper
                // uses, so the store and the read-and-clear never overlap.
                synchronized(this@DefaultWallpapersRepository) { pushWallpaperSingle = wallpaper }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Remote, then local, then emptyPuzzleConfig().
     */
    override suspend fun getPuzzleConfig(): PuzzleConfig {
        val result = wallpapersRemoteDataSource.getPuzzleConfig()
        if (result is Result.Success) {
            return result.data
        }

        val remoteData = wallpapersLocalDataSource.getPuzzleConfig()
        if (remoteData is Result.Success) {
            return remoteData.data
        }

        return emptyPuzzleConfig()
    }

    /**
     * Remote, then local, then SnsPages.EMPTY.
     */
    override suspend fun getSnsPages(): SnsPages {
        val result = wallpapersRemoteDataSource.getSnsPages()
        if (result is Result.Success) {
            return result.data
        }

        val remoteData = wallpapersLocalDataSource.getSnsPages()
        if (remoteData is Result.Success) {
            return remoteData.data
        }

        return SnsPages.EMPTY
    }

    /**
     * Remote, then local, then a PromotionFeed built from an empty string and an empty list.
     */
    override suspend fun getPromotionFeedItem(): PromotionFeed {
        val result = wallpapersRemoteDataSource.getPromotionFeedItem()
        if (result is Result.Success) {
            return result.data
        }

        val remoteData = wallpapersLocalDataSource.getPromotionFeedItem()
        if (remoteData is Result.Success) {
            return remoteData.data
        }

        return PromotionFeed("", emptyList())
    }

    /**
     * A non-null remote config wins. Otherwise the local source's answer is returned as is, and it
     * may also be null.
     */
    override suspend fun getAdConfig(): AdConfig? {
        val remoteData = wallpapersRemoteDataSource.getAdConfig()
        if (remoteData != null) {
            return remoteData
        }

        return wallpapersLocalDataSource.getAdConfig()
    }

    /**
     * Lookup order: cache, then remote, then local. Both a remote and a local answer are cached.
     * If the local answer is null, the cache stays empty and the next call tries the remote source
     * again; for example, remote null and local config C cache C, and later calls return C without
     * any request.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        val localData = subsConfigCache
        if (localData != null) {
            return localData
        }

        val remoteData = wallpapersRemoteDataSource.getSubsConfig()
        if (remoteData != null) {
            subsConfigCache = remoteData
            return remoteData
        }

        val constantData = wallpapersLocalDataSource.getSubsConfig()
        subsConfigCache = constantData
        return constantData
    }

    override suspend fun getConfigBgList(category: Int) =
            wallpapersRemoteDataSource.getConfigBgList(category)

    override suspend fun diyPublish(wallpaperKey: String, setPublic: Boolean) =
            wallpapersRemoteDataSource.diyPublish(wallpaperKey, setPublic)

    override suspend fun diyDeletePublish(wallpaperKey: String) =
            wallpapersRemoteDataSource.diyDeletePublish(wallpaperKey)

    override suspend fun getChargeUnlock() =
            wallpapersLocalDataSource.getChargeUnlock()

    override suspend fun getServerTime(): Long {
        return wallpapersRemoteDataSource.getServerTime()
    }

    /**
     * postValue makes this callable from any coroutine thread. Observers then receive the remote
     * list, the local list or an empty list, whichever getLocalNotificationTasks settled on.
     */
    override suspend fun refreshLocalNotificationTasks() {
        localNotificationTasks.postValue(getLocalNotificationTasks())
    }

    /**
     * Reads the local source directly each time. It does not touch observableWallpapersHistory;
     * refreshWallpapersHistory does that.
     */
    override suspend fun getWallpapersHistory(): History {
        val result = wallpapersLocalDataSource.getWallpapersHistory()
        return result
    }

    override suspend fun setChargeUnlock(data: ChargeUnlock) {
        wallpapersLocalDataSource.setChargeUnlock(data)
    }

    override suspend fun refreshContinuousCheckInStatus() {
        wallpapersLocalDataSource.refreshContinuousCheckInStatus()
    }

    override suspend fun refreshDailyCheckInStatus() {
        wallpapersLocalDataSource.refreshDailyCheckInStatus()
    }

    override fun observeCoinAcquisitionTasks(): LiveData<List<Task>> {
        return observableCoinAcquisitionTasks
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        return wallpapersLocalDataSource.observeContinuousCheckInDays()
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastContinuousCheckInTime()
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastDailyCheckInTime()
    }

    override fun observeLocalNotificationTasks(): LiveData<List<LocalNotificationTask>> {
        return localNotificationTasks
    }

    override fun observeWallpapersHistory(): LiveData<History> {
        return observableWallpapersHistory
    }

    override suspend fun reportContent(contentId: String, reportType: Int, content: String) =
            wallpapersRemoteDataSource.reportContent(contentId, reportType, content)

    override suspend fun reportUser(userId: String, reportType: Int, content: String) =
            wallpapersRemoteDataSource.reportUser(userId, reportType, content)

    override suspend fun likedWallpaper(wallpaperId: String) =
            wallpapersRemoteDataSource.likedWallpaper(wallpaperId)

    override suspend fun unlockedWallpaper(wallpaperId: String) =
            wallpapersRemoteDataSource.unlockedWallpaper(wallpaperId)

    /**
     * Posts the raw remote list, because getCoinAcquisitionTasks has no local fallback.
     */
    override suspend fun refreshCoinAcquisitionTasks() {
        observableCoinAcquisitionTasks.postValue(getCoinAcquisitionTasks())
    }

    /**
     * Reloads history from the local source and pushes it to observers; call it after
     * saveWallpaperHistory so they see the change.
     */
    override suspend fun refreshWallpapersHistory() {
        val result = wallpapersLocalDataSource.getWallpapersHistory()
        observableWallpapersHistory.postValue(result)
    }

    override suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper) {
        wallpapersLocalDataSource.saveLocalLikedWallpaper(wallpaper)
    }

    override suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>) {
        wallpapersLocalDataSource.saveLocalLikedWallpapers(wallpapers)
    }

    override suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper) {
        wallpapersLocalDataSource.saveWallpaperHistory(wallpaper)
    }

    override suspend fun setLikedWallpaperByBlockType(wallpaperKey: String, blockType: Int) {
        wallpapersLocalDataSource.setLikedWallpaperByBlockType(wallpaperKey, blockType)
    }

    override suspend fun setSavedWallpaperByBlockType(wallpaperKey: String, blockType: Int) {
        wallpapersLocalDataSource.setSavedWallpaperByBlockType(wallpaperKey, blockType)
    }

    override suspend fun syncLikedWallpapers(likeIds: List<String>) =
            wallpapersRemoteDataSource.syncLikedWallpapers(likeIds)

    override suspend fun unFollow(userId: String) =
            wallpapersRemoteDataSource.unFollow(userId)

    override suspend fun unblockContent(contentId: String) =
            wallpapersRemoteDataSource.unblockContent(contentId)

    override suspend fun unblockUser(userId: String) =
            wallpapersRemoteDataSource.unblockUser(userId)

    override suspend fun upload(image: File, type: Int, tags: String, location: String) =
            wallpapersRemoteDataSource.upload(image, type, tags, location)

    override suspend fun uploadDiyWallpaper(upload: DiyReqUpload) =
            wallpapersRemoteDataSource.uploadDiyWallpaper(upload)

    /**
     * Failures from the remote upload are caught and printed. The method then returns the initial
     * empty string in place of a URL, so an empty result is the only failure signal that reaches
     * callers.
     */
    override suspend fun uploadPicture(bitmap: File): String {
        var signedUrl = ""
        try {
            signedUrl = wallpapersRemoteDataSource.uploadPicture(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return signedUrl
    }

    override suspend fun userRegister(userInfo: JsonObject): UserInfo {
        return wallpapersRemoteDataSource.userRegister(userInfo)
    }

    override suspend fun userUpdate(changed: ApiReqUserInfo) =
            wallpapersRemoteDataSource.userUpdate(changed)

    companion object {
        private const val TAG = "WallpapersRepository"
    }
}
