/*
 * Declares everything the screens ask of the data layer. It covers each operation of
 * WallpapersDataSource under caller-facing parameter names. It returns bare values for each read
 * that source wraps in Result, and adds push-wallpaper handling plus refresh and observe methods
 * for coin tasks, notification tasks and wallpaper history. SyncManager drives one path through
 * these methods after sign-in: local liked keys go to syncLikedWallpapers, unlocked history keys
 * go to batchUnlock, and getCoins sets the device balance.
 */
package com.tallatro.wallpaper.data.source

import android.util.Size
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.category.CategoryPage
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.diy.ApiConfigBg
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.RecommendTag
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig
import java.io.File

/**
 * Where every screen gets its data; [DefaultWallpapersRepository] asks the server first and
 * falls back to this device.
 */
interface WallpapersRepository {
    /**
     * Neither check-in call suspends or returns anything; the check-in state is exposed separately
     * by the get, refresh and observe methods below.
     */
    fun continuousCheckIn()

    fun dailyCheckIn()

    fun destroy()

    suspend fun blockContent(contentId: String): Boolean

    suspend fun blockUser(userId: String): Boolean

    suspend fun blockedUsers(page: Int, pageSize: Int): ApiBlockedAuthor

    /**
     * SyncManager passes the keys of history entries whose state is unlocked, and calls this only
     * when at least one exists.
     */
    suspend fun batchUnlock(localKeyList: List<String>): Boolean

    suspend fun consumeCoins(coins: Int, type: Int): Boolean

    /**
     * getPushWallpaper may answer null, so callers can test this first or handle the null.
     */
    fun hasExistPushWallpaper(): Boolean

    fun getPushWallpaper(): Wallpaper?

    suspend fun deleteLocalLikedWallpaper(wallpaperId: String)

    suspend fun disLikedWallpaper(wallpaperId: String): Boolean

    suspend fun follow(userId: String): Boolean

    suspend fun getBlackedWallpapers(page: Int, pageSize: Int, imageSize: Size): ApiFeedList

    suspend fun getCoinAcquisitionTasks(): List<Task>

    /**
     * SyncManager applies this value as the device balance by adding the difference. For example,
     * server 120 and local 100 give addBalance(20); a lower server value gives a negative
     * difference.
     */
    suspend fun getCoins(): Int

    suspend fun getContinuousCheckInDays(): Int

    suspend fun getFollowers(page: Int, pageSize: Int): ApiFollow

    suspend fun getFollowingList(page: Int, pageSize: Int): ApiFollow

    suspend fun getLastContinuousCheckInTime(): Long

    suspend fun getLastDailyCheckInTime(): Long

    suspend fun getLikedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper>

    suspend fun getUnlockedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper>

    /**
     * SyncManager takes the key of each wallpaper in this list and sends them to
     * syncLikedWallpapers only if there is at least one.
     */
    suspend fun getLocalLikedWallpapers(): LikedWallpaper

    /**
     * A bare List here, where WallpapersDataSource.getLocalNotificationTasks answers a Result.
     */
    suspend fun getLocalNotificationTasks(): List<LocalNotificationTask>

    suspend fun getCategoryList(key: String, requestData: ApiReqFeed): CategoryPage

    suspend fun saveCoins(coins: Int, taskId: Int): Boolean

    suspend fun getPublishWallpapers(page: Int, pageSize: Int): ApiFeedList

    suspend fun getOldWallpapers(type: String, sort: String, page: Int, pageSize: Int): ApiWallpaper

    suspend fun getRecommendTags(): RecommendTag

    suspend fun getUserInfo(): UserInfo

    suspend fun getUserInfoByKey(userId: String): UserInfo

    suspend fun getUserWallpapers(userKey: String, page: Int, pageSize: Int): ApiFeedList

    suspend fun getWallpaper(wallpaperKey: String, requestImageSize: Size): ApiItemWrapper

    suspend fun getCategoryWallpapers(key: String, requestData: ApiReqFeed): ApiFeedWallpaper

    suspend fun getDiyStickers(): List<DiySticker>

    suspend fun getWallpapers(key: String, requestData: ApiReqFeed): ApiFeedWallpaper

    suspend fun getFeedBanner(): FeedBanner

    suspend fun onPushDataReceived(pushType: String, wallpaperKey: String?)

    suspend fun getPuzzleConfig(): PuzzleConfig

    suspend fun getSnsPages(): SnsPages

    suspend fun getPromotionFeedItem(): PromotionFeed

    /**
     * Nullable, as in the data source, so callers must handle a missing ad configuration.
     */
    suspend fun getAdConfig(): AdConfig?

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getConfigBgList(category: Int): ApiConfigBg

    suspend fun diyPublish(wallpaperKey: String, setPublic: Boolean): Boolean

    suspend fun diyDeletePublish(wallpaperKey: String): Boolean

    suspend fun getChargeUnlock(): ChargeUnlock

    suspend fun getServerTime(): Long

    suspend fun refreshLocalNotificationTasks()

    /**
     * SyncManager filters this history by each entry's state.unlocked flag to collect keys for
     * batchUnlock.
     */
    suspend fun getWallpapersHistory(): History

    suspend fun setChargeUnlock(data: ChargeUnlock)

    suspend fun refreshContinuousCheckInStatus()

    suspend fun refreshDailyCheckInStatus()

    /**
     * Returns the LiveData without suspending. For coin tasks, notification tasks and history, the
     * refresh counterpart is a separate suspend call.
     */
    fun observeCoinAcquisitionTasks(): LiveData<List<Task>>

    fun observeContinuousCheckInDays(): LiveData<Int>

    fun observeLastContinuousCheckInTime(): LiveData<Long>

    fun observeLastDailyCheckInTime(): LiveData<Long>

    fun observeLocalNotificationTasks(): LiveData<List<LocalNotificationTask>>

    fun observeWallpapersHistory(): LiveData<History>

    suspend fun reportContent(contentId: String, reportType: Int, content: String): Boolean

    suspend fun reportUser(userId: String, reportType: Int, content: String): Boolean

    suspend fun likedWallpaper(wallpaperId: String): Boolean

    /**
     * Unlike likedWallpaper's Boolean, the whole ApiResponse<Unit> comes back to the caller.
     */
    suspend fun unlockedWallpaper(wallpaperId: String): ApiResponse<Unit>

    suspend fun refreshCoinAcquisitionTasks()

    suspend fun refreshWallpapersHistory()

    suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper)

    suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>)

    suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper)

    suspend fun setLikedWallpaperByBlockType(wallpaperKey: String, blockType: Int)

    suspend fun setSavedWallpaperByBlockType(wallpaperKey: String, blockType: Int)

    /**
     * SyncManager ignores the returned keys and only needs the call not to throw. Any exception
     * ends that sync run before the unlock and coin steps.
     */
    suspend fun syncLikedWallpapers(likeIds: List<String>): List<String>

    suspend fun unFollow(userId: String): Boolean

    suspend fun unblockContent(contentId: String): Boolean

    suspend fun unblockUser(userId: String): Boolean

    suspend fun upload(image: File, type: Int, tags: String, location: String): Boolean

    suspend fun uploadDiyWallpaper(upload: DiyReqUpload): DiyUploadResult

    suspend fun uploadPicture(bitmap: File): String

    suspend fun userRegister(userInfo: JsonObject): UserInfo

    suspend fun userUpdate(changed: ApiReqUserInfo): Boolean
}
