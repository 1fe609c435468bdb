/*
 * Declares the operations every data source must offer, so callers can use either source through
 * the same calls. One-shot reads and writes are suspend functions. Check-in state is also offered
 * as LiveData through the observe methods, and the check-ins themselves are plain non-suspending
 * calls. Some reads return Result wrappers rather than bare values, while user actions such as
 * like, follow, block and report answer a Boolean. Feed and category reads take an ApiReqFeed; the
 * other paged lists take an offset and a limit.
 */
package com.tallatro.wallpaper.data.source

import android.util.Size
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.Result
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
 * One source of the app's data: the server ([remote.WallpapersRemoteDataSource]) or this device
 * ([local.WallpapersLocalDataSource]). Each answers what it can and throws for the rest.
 */
interface WallpapersDataSource {
    /**
     * The feed request goes in as one ApiReqFeed object rather than as separate paging and size
     * arguments.
     */
    suspend fun getWallpapers(originAuthor: String, reqFeed: ApiReqFeed): ApiFeedWallpaper

    suspend fun getLikedWallpapers(offset: Int, limit: Int): List<ItemWallpaper>

    suspend fun getUnlockedWallpapers(offset: Int, limit: Int): List<ItemWallpaper>

    suspend fun disLikedWallpaper(key: String): Boolean

    suspend fun diyDeletePublish(resourceKey: String): Boolean

    suspend fun diyPublish(resourceKey: String, open: Boolean): Boolean

    suspend fun getPublishWallpapers(offset: Int, limit: Int): ApiFeedList

    suspend fun getFollowingList(offset: Int, limit: Int): ApiFollow

    /**
     * Takes no URL, unlike WallpaperService.getServerTime, and answers the time as a bare Long.
     */
    suspend fun getServerTime(): Long

    /**
     * Result-wrapped, unlike the plain FeedBanner that the repository's method returns.
     */
    suspend fun getFeedBanner(): Result<FeedBanner>

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getPromotionFeedItem(): Result<PromotionFeed>

    suspend fun getLocalLikedWallpapers(): LikedWallpaper

    suspend fun saveLocalLikedWallpaper(likedWallpaper: ItemWallpaper)

    suspend fun saveLocalLikedWallpapers(likedWallpapers: List<ItemWallpaper>)

    suspend fun setLikedWallpaperByBlockType(id: String, block: Int)

    suspend fun setSavedWallpaperByBlockType(id: String, block: Int)

    suspend fun deleteLocalLikedWallpaper(id: String)

    suspend fun getConfigBgList(type: Int): ApiConfigBg

    suspend fun getDiyStickers(): Result<List<DiySticker>>

    suspend fun getSnsPages(): Result<SnsPages>

    suspend fun getRecommendTags(): Result<RecommendTag>

    /**
     * Takes the requested image size as one android.util.Size, whereas WallpaperService's
     * blocked-wallpapers call takes width and height separately.
     */
    suspend fun getBlackedWallpapers(offset: Int, limit: Int, sourceSize: Size): ApiFeedList

    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>

    suspend fun getLastContinuousCheckInTime(): Long

    suspend fun getContinuousCheckInDays(): Int

    suspend fun getLastDailyCheckInTime(): Long

    /**
     * Not suspending: the LiveData is returned at once and delivers values to observers as they
     * change.
     */
    fun observeLastContinuousCheckInTime(): LiveData<Long>

    fun observeLastDailyCheckInTime(): LiveData<Long>

    suspend fun refreshDailyCheckInStatus()

    suspend fun refreshContinuousCheckInStatus()

    fun observeContinuousCheckInDays(): LiveData<Int>

    /**
     * Neither check-in call suspends or returns a result, so a caller cannot await or inspect the
     * outcome from the call itself.
     */
    fun dailyCheckIn()

    fun continuousCheckIn()

    suspend fun getChargeUnlock(): ChargeUnlock

    suspend fun setChargeUnlock(config: ChargeUnlock)

    /**
     * The contract's teardown call; it neither suspends nor returns a value.
     */
    fun destroy()

    suspend fun getPuzzleConfig(): Result<PuzzleConfig>

    suspend fun getWallpapersHistory(): History

    suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper)

    suspend fun getOldWallpapers(author: String, spec: String, offset: Int, limit: Int): ApiWallpaper

    suspend fun getUserWallpapers(authorKey: String, offset: Int, limit: Int): ApiFeedList

    suspend fun getCategoryList(originAuthor: String, reqFeed: ApiReqFeed): CategoryPage

    suspend fun getCategoryWallpapers(categoryKey: String, reqFeed: ApiReqFeed): ApiFeedWallpaper

    /**
     * Takes a Size where WallpaperService.getWallpaper takes a separate height and width.
     */
    suspend fun getWallpaper(resourceKey: String, requestSize: Size): ApiItemWrapper

    suspend fun userUpdate(body: ApiReqUserInfo): Boolean

    suspend fun userRegister(body: JsonObject): UserInfo

    /**
     * Takes a File and answers a String, whereas WallpaperService.uploadDiyPicture takes a raw
     * RequestBody and answers ApiResponse<String>.
     */
    suspend fun uploadPicture(file: File): String

    suspend fun uploadDiyWallpaper(upload: DiyReqUpload): DiyUploadResult

    suspend fun getUserInfo(): UserInfo

    suspend fun getUserInfoByKey(resourceKey: String): UserInfo

    suspend fun getFollowers(offset: Int, limit: Int): ApiFollow

    suspend fun follow(keyTo: String): Boolean

    /**
     * Unfollow has its own method here, while WallpaperService has only follow, with a JsonObject
     * body.
     */
    suspend fun unFollow(keyTo: String): Boolean

    suspend fun getAdConfig(): AdConfig?

    suspend fun getCoins(): Int

    suspend fun getCoinAcquisitionTasks(): List<Task>

    suspend fun upload(file: File, type: Int, name: String, author: String): Boolean

    /**
     * Spending and earning coins are separate calls with the same shape: an amount and an Int way
     * code.
     */
    suspend fun consumeCoins(modifyPoint: Int, modifyWay: Int): Boolean

    suspend fun saveCoins(modifyPoint: Int, modifyWay: Int): Boolean

    suspend fun unblockContent(resourceKey: String): Boolean

    suspend fun unblockUser(resourceKey: String): Boolean

    suspend fun batchUnlock(resourceKeySet: List<String>): Boolean

    suspend fun blockUser(resourceKey: String): Boolean

    suspend fun blockContent(resourceKey: String): Boolean

    suspend fun blockedUsers(offset: Int, limit: Int): ApiBlockedAuthor

    suspend fun reportContent(resourceKey: String, type: Int, reason: String): Boolean

    suspend fun reportUser(resourceKey: String, type: Int, reason: String): Boolean

    /**
     * Answers the whole ApiResponse<Unit> rather than a Boolean like likedWallpaper, so callers
     * see the server's wrapper.
     */
    suspend fun unlockedWallpaper(resourceKey: String): ApiResponse<Unit>

    suspend fun likedWallpaper(resourceKey: String): Boolean

    /**
     * Takes the keys of liked wallpapers and answers a list of keys.
     */
    suspend fun syncLikedWallpapers(likedWallpaperKeys: List<String>): List<String>
}
