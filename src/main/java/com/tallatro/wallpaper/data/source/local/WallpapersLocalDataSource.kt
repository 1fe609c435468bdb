/*
 * Serves the wallpaper data source contract from on-device sources: JSON files in the app's files
 * directory, raw JSON resources bundled with the app, and shared preferences reached through
 * SPUtils. Network-style operations either throw IllegalStateException or return an empty value or
 * false, so callers must handle both outcomes. Raw-resource loaders parse with one shared Gson on
 * Dispatchers.IO and wrap the outcome in Result or return null. The history and liked lists are
 * read whole, changed in memory and rewritten whole; liked-list changes go through one mutex,
 * history changes do not. Check-in state is stored in preferences and mirrored in three LiveData
 * fields that the refresh and check-in calls fill.
 */
package com.tallatro.wallpaper.data.source.local

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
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
import com.tallatro.wallpaper.data.model.charge.ChargeStateGroup
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.plus
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.diy.ApiConfigBg
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.notification.LocalNotificationConfig
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.RecommendTag
import com.tallatro.wallpaper.data.source.WallpapersDataSource
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import wallpaper.util.ErrorLogger
import storage.JsonFileUtils
import prefs.SPUtils
import util.readRawResourceText
import java.io.File

/**
 * Uses the Context only to reach filesDir and raw resources. All persistent state lives in files
 * and preferences, so two instances would see the same stored data but keep separate LiveData
 * fields and separate locks.
 */
class WallpapersLocalDataSource(
    private val context: Context
) : WallpapersDataSource {

    /**
     * Note: [observableLastDailyCheckInTime] is for observing the last daily check-in time.
     */
    private val observableLastDailyCheckInTime: MutableLiveData<Long> = MutableLiveData<Long>()

    /**
     * Note: [observableLastContinuousCheckInTime] is for observing the last continuous check-in
     * time.
     */
    private val observableLastContinuousCheckInTime: MutableLiveData<Long> = MutableLiveData<Long>()

    /**
     * Note: [observableContinuousCheckInDays] is for observing the continuous check-in days.
     */
    private val observableContinuousCheckInDays: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Built on first use with default settings, then shared by every parse and serialize call in
     * the class.
     */
    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Orders only the read-modify-write cycles in saveLikedWallpaperInner. Direct reads through
     * getLocalLikedWallpapers, and every history write, run without it.
     */
    private val likedMutex = Mutex()

    /**
     * Like most of the account, social and upload operations in this class, this fails on every
     * call with IllegalStateException instead of returning a result.
     */
    override suspend fun upload(
        file: File,
        size: Int,
        email: String,
        userName: String
    ): Boolean {
        throw IllegalStateException("本地不支持")
    }

    override suspend fun unlockedWallpaper(wallpaperId: String): ApiResponse<Unit> {
        throw IllegalStateException("local not support")
    }

    /**
     * The three coin methods throw on every call, with a message pointing callers to CoinManager.
     */
    override suspend fun getCoins(): Int {
        throw IllegalStateException("Please Use CoinManager")
    }
    override suspend fun saveCoins(amount: Int, reason: Int): Boolean {
        throw IllegalStateException("Please Use CoinManager")
    }

    override suspend fun consumeCoins(amount: Int, reason: Int): Boolean {
        throw IllegalStateException("Please Use CoinManager")
    }

    override suspend fun getCoinAcquisitionTasks(): List<Task> {
        throw IllegalStateException("本地不支持")
    }

    override suspend fun syncLikedWallpapers(operationIds: List<String>): List<String> {
        throw IllegalStateException("local not support")
    }

    override suspend fun likedWallpaper(wallpaperId: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun disLikedWallpaper(wallpaperId: String): Boolean {
        throw IllegalStateException("local not support")
    }

    /**
     * Returns a fixed empty feed for any category and page, unlike its neighbours that throw, so
     * feed screens get no items instead of an error.
     */
    override suspend fun getWallpapers(
        category: String,
        feedPage: ApiReqFeed
    ): ApiFeedWallpaper {
        return ApiFeedWallpaper.EMPTY
    }

    override suspend fun getOldWallpapers(
        deviceSerialNumber: String,
        customerSerialNumber: String,
        page: Int,
        size: Int
    ): ApiWallpaper {
        throw IllegalStateException("local not support")
    }

    override suspend fun uploadDiyWallpaper(upload: DiyReqUpload): DiyUploadResult {
        throw IllegalStateException("local not support")
    }

    override suspend fun getWallpaper(
        originId: String,
        size: Size
    ): ApiItemWrapper {
        throw IllegalStateException("本地不支持")
    }

    /**
     * The slug argument itself is parsed as the JSON text of an ApiFeedWallpaper, and feed is
     * unused. Malformed JSON is not caught here and reaches the caller.
     */
    override suspend fun getCategoryWallpapers(
        slug: String,
        feed: ApiReqFeed
    ): ApiFeedWallpaper {
        return withContext(Dispatchers.IO) {
            gson.fromJson(slug, ApiFeedWallpaper::class.java)
        }
    }

    /**
     * Same pattern: resInfo holds the CategoryPage JSON, feed is ignored, and parse errors
     * propagate to the caller.
     */
    override suspend fun getCategoryList(
        resInfo: String,
        feed: ApiReqFeed
    ): CategoryPage {
        return withContext(Dispatchers.IO) {
            gson.fromJson(resInfo, CategoryPage::class.java)
        }
    }

    override suspend fun diyPublish(
        key: String,
        isDelete: Boolean
    ): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun diyDeletePublish(key: String): Boolean {
        throw IllegalStateException("local not support")
    }

    /**
     * The paged list methods that return ApiFeedList.EMPTY do so for any page and size, and never
     * read storage.
     */
    override suspend fun getPublishWallpapers(
        page: Int,
        size: Int
    ): ApiFeedList {
        return ApiFeedList.EMPTY
    }

    override suspend fun getFollowingList(page: Int, size: Int): ApiFollow {
        throw IllegalStateException("local not support")
    }

    override suspend fun getFollowers(page: Int, size: Int): ApiFollow {
        throw IllegalStateException("local not support")
    }

    override suspend fun getUserWallpapers(
        key: String,
        page: Int,
        size: Int
    ): ApiFeedList {
        return ApiFeedList.EMPTY
    }

    override suspend fun follow(key: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun getConfigBgList(page: Int): ApiConfigBg {
        throw IllegalStateException("local not support")
    }

    override suspend fun unFollow(key: String): Boolean {
        throw IllegalStateException("local not support")
    }

    /**
     * Returns an empty list for any page and size.
     */
    override suspend fun getUnlockedWallpapers(
        page: Int,
        size: Int
    ): List<ItemWallpaper> {
        return emptyList()
    }

    override suspend fun getLikedWallpapers(
        page: Int,
        size: Int
    ): List<ItemWallpaper> {
        throw IllegalStateException("local not support")
    }

    override suspend fun getBlackedWallpapers(
        page: Int,
        size: Int,
        requestSize: Size
    ): ApiFeedList {
        return ApiFeedList.EMPTY
    }

    override suspend fun getUserInfo(): UserInfo {
        throw IllegalStateException("local not support")
    }

    override suspend fun getUserInfoByKey(key: String): UserInfo {
        throw IllegalStateException("local not support")
    }

    override suspend fun uploadPicture(file: File): String {
        throw IllegalStateException("local not support")
    }

    override suspend fun userUpdate(req: ApiReqUserInfo): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun userRegister(req: com.google.gson.JsonObject): UserInfo {
        throw IllegalStateException("local not support")
    }

    /**
     * This method and the block and unblock methods below report false without reading or writing
     * any storage.
     */
    override suspend fun batchUnlock(list: List<String>): Boolean {
        return false
    }

    override suspend fun reportContent(contentId: String, contentType: Int, reason: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun blockUser(userId: String): Boolean {
        return false
    }

    override suspend fun unblockUser(userId: String): Boolean {
        return false
    }

    override suspend fun blockContent(contentId: String): Boolean {
        return false
    }

    override suspend fun unblockContent(contentId: String): Boolean {
        return false
    }

    override suspend fun getServerTime(): Long {
        throw IllegalStateException("本地不支持")
    }

    override suspend fun reportUser(userId: String, reason: Int, description: String): Boolean {
        throw IllegalStateException("local not support")
    }

    /**
     * Returns an empty author page for any page and size.
     */
    override suspend fun blockedUsers(page: Int, size: Int): ApiBlockedAuthor {
        return ApiBlockedAuthor.EMPTY
    }

    /**
     * Combines two files. The unlock record falls back to ChargeUnlock.EMPTY when the read yields
     * null. The charge state group has no fallback and is passed on even when null. The plus
     * operator imported from the charge model package merges the two. The final boolean given to
     * JsonFileUtils.read differs between the two reads.
     */
    override suspend fun getChargeUnlock(): ChargeUnlock {
        return withContext(Dispatchers.IO) {
            val unlock = JsonFileUtils.read(
                gson,
                chargeUnlockFile(),
                ChargeUnlock::class.java,
                false
            ) ?: ChargeUnlock.EMPTY

            val show = JsonFileUtils.read(
                gson,
                chargeStateFile(),
                ChargeStateGroup::class.java,
                true
            )

            return@withContext unlock + show
        }
    }

    /**
     * Overwrites the unlock file with the whole serialized object. Any serialization or write
     * exception is caught and ignored, so the method returns normally whether or not the value was
     * saved.
     */
    override suspend fun setChargeUnlock(chargeUnlock: ChargeUnlock) {
        withContext(Dispatchers.IO) {
            try {
                chargeUnlockFile().writeText(gson.toJson(chargeUnlock))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads and parses the bundled feed_banner resource. Empty text becomes Result.Error carrying
     * a new NullPointerException. Any read or parse exception is printed and returned as
     * Result.Error, so neither case throws out of this method.
     */
    override suspend fun getFeedBanner(): Result<FeedBanner> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = context.readRawResourceText(R.raw.feed_banner)
                if (jsonString.isNotEmpty()) {
                    val banner = gson.fromJson(
                        jsonString,
                        FeedBanner::class.java
                    )
                    Result.Success(banner)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same load pattern as getFeedBanner, applied to the recommend_tags resource.
     */
    override suspend fun getRecommendTags(): Result<RecommendTag> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = context.readRawResourceText(R.raw.recommend_tags)
                if (jsonString.isNotEmpty()) {
                    val tag = gson.fromJson(
                        jsonString,
                        RecommendTag::class.java
                    )
                    Result.Success(tag)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }


    override suspend fun getDiyStickers(): Result<List<DiySticker>> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = context.readRawResourceText(R.raw.diy_decorated_stickers)
                if (jsonString.isNotEmpty()) {
                    // The TypeToken keeps the element type so Gson builds DiySticker objects.
                    // Passing a plain List class would leave the elements as generic maps.
                    val stickerList: List<DiySticker> = gson.fromJson(
                        jsonString,
                        object : TypeToken<List<DiySticker>>() {}.type
                    )
                    Result.Success(stickerList)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same load pattern as getFeedBanner, applied to the feed_promotion resource.
     */
    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = context.readRawResourceText(R.raw.feed_promotion)
                if (jsonString.isNotEmpty()) {
                    val promotionFeed = gson.fromJson(
                        jsonString,
                        PromotionFeed::class.java
                    )
                    Result.Success(promotionFeed)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same load pattern as the loaders above, except that a failure is returned without printing
     * its stack trace.
     */
    override suspend fun getSnsPages(): Result<SnsPages> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = context.readRawResourceText(R.raw.sns_pages)
                if (jsonString.isNotEmpty()) {
                    val snsPages = gson.fromJson(
                        jsonString,
                        SnsPages::class.java
                    )
                    Result.Success(snsPages)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Returns null when parsing throws. The resource read sits outside the try, so an exception
     * from readRawResourceText reaches the caller. Empty text is not checked first, and Gson
     * returns null for an empty document.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        return withContext(Dispatchers.IO) {
            val jsonString = context.readRawResourceText(R.raw.subs_config)
            try {
                gson.fromJson(jsonString, SubsConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Same rules as getSubsConfig, applied to ad_config: null on a parse failure, while read
     * exceptions propagate.
     */
    override suspend fun getAdConfig(): AdConfig? {
        return withContext(Dispatchers.IO) {
            val jsonString = context.readRawResourceText(R.raw.ad_config)
            try {
                gson.fromJson(jsonString, AdConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = context.readRawResourceText(R.raw.puzzle_config)
                if (jsonString.isNotEmpty()) {
                    // The explicit non-null type makes a null parse result, such as from
                    // whitespace-only text, fail inside the try, so it also ends as Result.Error.
                    val config: PuzzleConfig =
                        gson.fromJson(jsonString, PuzzleConfig::class.java)
                    Result.Success(config)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Has no empty-text check. Empty text parses to null, and the non-null declaration of config
     * then fails inside the try, which also ends as Result.Error. Only the tasks list of the
     * config is returned.
     */
    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString: String = context.readRawResourceText(R.raw.local_notification)
                val config: LocalNotificationConfig = gson.fromJson(
                    jsonString,
                    LocalNotificationConfig::class.java
                )
                Result.Success(config.tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Moves the wallpaper to the front of the history. Entries with the same key are removed
     * first, so saving B onto [A, B, C] gives [B, A, C], and a new key D gives [D, A, B, C]. The
     * list has no size limit here and runs without a lock. A write exception reaches the caller.
     */
    override suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper) {
        val wallpapersHistory = getWallpapersHistory()
        wallpapersHistory.wallpapers.removeAll {
            it.key == wallpaper.key
        }
        wallpapersHistory.wallpapers.add(0, wallpaper)
        withContext(Dispatchers.IO) {
            historyFile().writeText(gson.toJson(wallpapersHistory))
        }
    }

    /**
     * A missing or empty file gives a new empty mutable list. Any read or parse failure, including
     * a null parse result hitting the non-null declaration, returns History.EMPTY instead.
     */
    override suspend fun getWallpapersHistory(): History {
        return withContext(Dispatchers.IO) {
            try {
                val historyFile = historyFile()
                if (!historyFile.exists()) {
                    return@withContext History(mutableListOf<ItemWallpaper>())
                }
                val data = historyFile.readText()
                if (data.isEmpty()) {
                    return@withContext History(mutableListOf<ItemWallpaper>())
                }
                val history: History = gson.fromJson(data, History::class.java)
                history
            } catch (e: Exception) {
                History.EMPTY
            }
        }
    }

    /**
     * Removes entries with the same key and puts the wallpaper first, the same ordering rule as
     * saveWallpaperHistory.
     */
    override suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper) {
        saveLikedWallpaperInner { liked ->
            liked.wallpapers.removeAll { it.key == wallpaper.key }
            liked.wallpapers.add(0, wallpaper)
        }
    }

    /**
     * Appends the given wallpapers in order after the existing entries, with no key check, so
     * saving [A, B] onto [A] stores [A, A, B].
     */
    override suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>) {
        saveLikedWallpaperInner { liked ->
            liked.wallpapers.addAll(wallpapers)
        }
    }

    /**
     * Follows the same read rules as getWallpapersHistory, except that a failure is sent to
     * ErrorLogger before LikedWallpaper.EMPTY is returned.
     */
    override suspend fun getLocalLikedWallpapers(): LikedWallpaper {
        return withContext(Dispatchers.IO) {
            try {
                val likedFile = likedFile()
                if (!likedFile.exists()) {
                    return@withContext LikedWallpaper(
                        wallpapers = mutableListOf<ItemWallpaper>()
                    )
                }
                val data = likedFile.readText()
                if (data.isEmpty()) {
                    return@withContext LikedWallpaper(
                        wallpapers = mutableListOf<ItemWallpaper>()
                    )
                }
                val likedWallpaper: LikedWallpaper = gson.fromJson(
                    data,
                    LikedWallpaper::class.java
                )
                likedWallpaper
            } catch (e: Exception) {
                ErrorLogger.logError(e)
                LikedWallpaper.EMPTY
            }
        }
    }

    /**
     * Removes every entry with that key. An unknown key still rewrites the file with the unchanged
     * list.
     */
    override suspend fun deleteLocalLikedWallpaper(wallpaperId: String) {
        saveLikedWallpaperInner { liked ->
            liked.wallpapers.removeAll { it.key == wallpaperId }
        }
    }

    /**
     * Loads the whole history, updates the block type through the state of the first entry with a
     * matching key, and rewrites the file. An unknown key returns without writing, and exceptions
     * are logged rather than thrown.
     */
    override suspend fun setSavedWallpaperByBlockType(wallpaperKey: String, blockStateType: Int) {
        withContext(Dispatchers.IO) {
            try {
                val history = getWallpapersHistory()
                val wallpaper = history.wallpapers.find {
                    it.key == wallpaperKey
                } ?: return@withContext
                wallpaper.apply {
                    state.updateBlockTypeBy(blockStateType)
                }
                val historyFile = historyFile()
                val data = gson.toJson(history)
                historyFile.writeText(data)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    /**
     * Updates the first matching liked entry in place. With no match, the unchanged list is still
     * written back.
     */
    override suspend fun setLikedWallpaperByBlockType(wallpaperId: String, type: Int) {
        saveLikedWallpaperInner { liked ->
            liked.wallpapers.find { it.key == wallpaperId }?.let {
                it.state.updateBlockTypeBy(type)
            }
        }
    }

    /**
     * Returns 0 both when preferences are not yet initialised, after logging, and when no check-in
     * was ever stored, so 0 means no known check-in.
     */
    override suspend fun getLastDailyCheckInTime(): Long {
        val preferences = SPUtils.preferences
        if (preferences == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            return 0L
        }
        return preferences.getLong(KEY_LAST_DAILY_CHECK_IN_TIME, 0L)
    }

    override suspend fun getLastContinuousCheckInTime(): Long {
        val preferences = SPUtils.preferences
        if (preferences == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            return 0L
        }
        return preferences.getLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME, 0L)
    }

    /**
     * Works out the current streak and stores any reset. isYesterday tests whether the time plus
     * one day falls today: a check-in yesterday at 22:00, plus 24 hours, is today at 22:00. A last
     * check-in older than yesterday resets the stored count to 0. A count of 7 or more with the
     * last check-in yesterday also resets to 0, so a seven-day run restarts the next day, while
     * the same count checked in today is returned unchanged.
     */
    override suspend fun getContinuousCheckInDays(): Int {
        val lastCheckInTime = getLastContinuousCheckInTime()
        val isToday = DateUtils.isToday(lastCheckInTime)
        val isYesterday = DateUtils.isToday(lastCheckInTime + DateUtils.DAY_IN_MILLIS)
        if (!isToday && !isYesterday) {
            SPUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
            return 0
        }
        val days = SPUtils.readContinuousCheckInDays()
        if (days >= 7 && !isToday) {
            SPUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
            return 0
        }
        return days
    }

    /**
     * LiveData value assignment must run on the main thread, so these refresh methods need a
     * main-thread coroutine context.
     */
    override suspend fun refreshDailyCheckInStatus() {
        val lastCheckInTime = getLastDailyCheckInTime()
        observableLastDailyCheckInTime.value = lastCheckInTime
    }

    /**
     * Loads the time before the day count. getContinuousCheckInDays may write a reset to
     * preferences, so refreshing also brings the stored streak up to date.
     */
    override suspend fun refreshContinuousCheckInStatus() {
        val lastCheckInTime = getLastContinuousCheckInTime()
        observableLastContinuousCheckInTime.value = lastCheckInTime

        val checkInDays = getContinuousCheckInDays()
        observableContinuousCheckInDays.value = checkInDays
    }

    /**
     * Stamps the current time into both the observable and preferences. It is not suspending and
     * assigns LiveData directly, so it must be called on the main thread.
     */
    override fun dailyCheckIn() {
        val time = System.currentTimeMillis()
        observableLastDailyCheckInTime.value = time
        SPUtils.putLong(KEY_LAST_DAILY_CHECK_IN_TIME, time)
    }

    override fun continuousCheckIn() {
        val time = System.currentTimeMillis()
        observableLastContinuousCheckInTime.value = time
        SPUtils.putLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME, time)

        // The new count builds on the observable value, not on preferences, so
        // refreshContinuousCheckInStatus must have loaded it first. With no value yet it starts
        // from 0 and stores 1; an observed 3 becomes 4 in both places. This method does not check
        // whether today was already counted.
        val checkInDays = (observableContinuousCheckInDays.value ?: 0) + 1
        observableContinuousCheckInDays.value = checkInDays
        SPUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, checkInDays)
    }

    /**
     * The three observe methods expose the mutable fields as read-only LiveData. Values appear
     * only after a refresh or check-in call.
     */
    override fun observeContinuousCheckInDays(): LiveData<Int> {
        return observableContinuousCheckInDays
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        return observableLastContinuousCheckInTime
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        return observableLastDailyCheckInTime
    }

    /**
     * Holds no resources that need releasing.
     */
    override fun destroy() {
        // Do nothing
    }

    /**
     * Each path helper builds a new File under filesDir on every call. Nothing is cached, and the
     * file may not exist yet.
     */
    private fun historyFile(): File {
        return File(context.filesDir, HISTORY_FILENAME)
    }

    private fun likedFile(): File {
        return File(context.filesDir, LIKED_FILENAME)
    }

    private fun chargeStateFile(): File {
        return File(context.filesDir, CHARGE_ANIM_FILE_NAME)
    }

    private fun chargeUnlockFile(): File {
        return File(context.filesDir, CHARGE_UNLOCK_FILE_NAME)
    }

    /**
     * Loads the liked wallpapers, lets [block] modify them and writes the result back.
     */
    private suspend fun saveLikedWallpaperInner(
        block: (LikedWallpaper) -> Unit
    ) = likedMutex.withLock {
        // Read, modify and write run under a lock, so overlapping calls apply one after
        // another. A file that fails to parse yields LikedWallpaper.EMPTY, and the block's
        // result on that replaces the file. Write failures are not caught and reach the caller.
        val wallpapers = getLocalLikedWallpapers()
        // The block changes the loaded object in place, and that same object is what gets
        // serialized next.
        block(wallpapers)

        withContext(Dispatchers.IO) {
            likedFile().writeText(gson.toJson(wallpapers))
        }
    }

    /**
     * Preference key names and file names. Changing any of these values leaves existing stored
     * data under the old name, where this class no longer reads it.
     */
    private companion object {
        @Deprecated("")
        private const val KEY_LAST_DAILY_CHECK_IN_TIME: String = "last_daily_check_in_time"
        
        @Deprecated("")
        private const val KEY_LAST_CONTINUOUS_CHECK_IN_TIME: String =
            "last_continuous_check_in_time"

        @Deprecated("")
        private const val KEY_CONTINUOUS_CHECK_IN_DAYS: String =
            "continuous_check_in_days"

        @Deprecated("")
        private const val HISTORY_FILENAME = "history.json"


        @Deprecated("")
        private const val LIKED_FILENAME = "liked.json"

        @Deprecated("")
        private const val CHARGE_ANIM_FILE_NAME = "charge_show.json"

        @Deprecated("")
        private const val CHARGE_UNLOCK_FILE_NAME = "charge_unlock.json"
    }
}
