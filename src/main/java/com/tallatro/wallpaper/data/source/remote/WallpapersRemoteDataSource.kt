/*
 * Implements the remote side of WallpapersDataSource in two ways: network calls through
 * WallpaperService, and JSON strings read from RemoteConfigHelper and parsed with one shared Gson.
 * Most network methods wrap the call in try/catch and turn any failure or null payload into a
 * fallback value: an EMPTY object, an empty list, false or ApiResponse.ERROR. Callers therefore
 * get a value instead of an exception. Storage and check-in operations that belong to a local
 * source throw IllegalStateException here. The only state is the context and two lazily created
 * fields, so calls need no particular order.
 */
package com.tallatro.wallpaper.data.source.remote

import crashreport.Analytics
import android.content.Context
import android.os.SystemClock
import android.util.Size
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.Result
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiCoins
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.toDiyApiConfigBg
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.category.CategoryPage
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.coin.TaskConfig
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
import com.tallatro.wallpaper.data.source.WallpaperService
import com.tallatro.wallpaper.data.source.WallpapersDataSource
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import files.FileExtensions
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import wallpaper.util.ErrorLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import remoteconfig.RemoteConfigHelper
import util.readRawResourceText

/**
 * 壁纸远程数据源
 *
 * 这个类负责数据提供远程仓库的接口。
 */
class WallpapersRemoteDataSource(
    private val context: Context,
) : WallpapersDataSource {

    /**
     * Built on first use and then reused by every remote-config parser in this class; the default
     * GsonBuilder settings apply.
     */
    private val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * Created on the first network call, so constructing this data source does no network setup.
     */
    private val wallpaperService: WallpaperService by lazy { WallpaperService.create() }

    /**
     * Requests one feed page for originAuthor, using the offset, fetch size and source dimensions
     * carried by reqFeed. Both a null payload and any transport or parsing failure end in
     * ApiFeedWallpaper.EMPTY, so callers cannot tell an empty page from an error.
     */
    override suspend fun getWallpapers(
        originAuthor: String,
        reqFeed: ApiReqFeed,
    ): ApiFeedWallpaper {
        return try {
            val response = wallpaperService.getWallpapers(
                originAuthor,
                reqFeed.offset,
                reqFeed.fetchSize,
                reqFeed.sourceWidth,
                reqFeed.sourceHeight,
            )
            // Throwing on null data routes that case into the same catch as a network failure,
            // with the server's errMessage attached.
            response.data ?: throw IllegalStateException(response.errMessage)
        } catch (e: Exception) {
            // Failures are not logged on this path, unlike getLikedWallpapers.
            ApiFeedWallpaper.EMPTY
        }
    }

    /**
     * Fetches a page of liked wallpapers and maps the payload's list through toItemWallpapers. A
     * null payload or any exception is logged through ErrorLogger and yields an empty list.
     */
    override suspend fun getLikedWallpapers(
        offset: Int,
        limit: Int,
    ): List<ItemWallpaper> {
        return try {
            val response = wallpaperService.getLikedWallpapers(
                offset,
                limit,
            )
            val data = response.data ?: throw IllegalStateException(response.errMessage)
            data.list.toItemWallpapers()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            emptyList()
        }
    }

    /**
     * Same flow as getLikedWallpapers against the unlocked endpoint, except that failures are not
     * logged.
     */
    override suspend fun getUnlockedWallpapers(
        offset: Int,
        limit: Int,
    ): List<ItemWallpaper> {
        return try {
            val response = wallpaperService.getUnlockedWallpapers(
                offset,
                limit,
            )
            val data = response.data ?: throw IllegalStateException(response.errMessage)
            data.list.toItemWallpapers()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Sends a body holding only wallpaperKey. The result is true only when the response reports
     * success; an exception is logged and gives false.
     */
    override suspend fun disLikedWallpaper(key: String): Boolean {
        return try {
            val body = JsonObject()
            body.addProperty("wallpaperKey", key)
            wallpaperService.disLikedWallpaper(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Sends resourceKey and returns the response's success flag; any exception is logged and
     * becomes false.
     */
    override suspend fun diyDeletePublish(resourceKey: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("resourceKey", resourceKey)
            }
            wallpaperService.diyDeletePublish(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }


    /**
     * The open argument is sent unchanged as the boolean flag property next to resourceKey, so one
     * endpoint receives both values of the flag.
     */
    override suspend fun diyPublish(resourceKey: String, open: Boolean): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("resourceKey", resourceKey)
                addProperty("flag", open)
            }
            wallpaperService.diyPublish(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * The elvis after the whole try expression covers both outcomes: a null payload and a caught
     * exception both produce null, which becomes ApiFeedList.EMPTY. Exceptions are not logged
     * here.
     */
    override suspend fun getPublishWallpapers(
        offset: Int,
        limit: Int,
    ): ApiFeedList {
        return try {
            wallpaperService.getPublishWallpapers(
                offset,
                limit,
            ).data
        } catch (e: Exception) {
            null
        } ?: ApiFeedList.EMPTY
    }

    /**
     * Same null-or-exception collapse as getPublishWallpapers, except that exceptions are logged
     * first; the fallback is ApiFollow.EMPTY.
     */
    override suspend fun getFollowingList(offset: Int, limit: Int): ApiFollow {
        return try {
            wallpaperService.getFollowings(
                offset,
                limit,
            ).data

        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        } ?: ApiFollow.EMPTY
    }

    /**
     * Returns seconds since the epoch from the time service's unixtime field. On any failure it
     * records a server_time analytics event and falls back to the device clock. That clock is
     * divided by 1000 so the unit stays seconds; for example, 5_123 ms becomes 5.
     */
    override suspend fun getServerTime(): Long {
        return try {
            wallpaperService.getServerTime("http://worldtimeapi.org/api/timezone/Etc/UTC").unixtime
        } catch (e: Exception) {
            e.printStackTrace()
            Analytics.logEvent("server_time", "failed", null)
            System.currentTimeMillis() / 1000L
        }
    }

    /**
     * Reads feed_banner and parses it on the IO dispatcher. An empty string is reported as
     * Result.Error wrapping a NullPointerException, which marks missing config. A parse failure is
     * reported as Result.Error carrying Gson's exception.
     */
    override suspend fun getFeedBanner(): Result<FeedBanner> =
        withContext(Dispatchers.IO) {
            try {
                val json = RemoteConfigHelper.getString("feed_banner")
                if (json.isNotEmpty()) {
                    Result.Success(gson.fromJson(json, FeedBanner::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * The config string is read on the caller's dispatcher and only the parsing moves to Default.
     * There is no separate empty-string check: anything Gson rejects becomes null.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        val config = RemoteConfigHelper.getString("subs_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(
                    config,
                    SubsConfig::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Same pattern as getFeedBanner, applied to the feed_promotion key and the PromotionFeed type.
     */
    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> =
        withContext(Dispatchers.IO) {
            try {
                val json =
                    RemoteConfigHelper.getString("feed_promotion")
                if (json.isNotEmpty()) {
                    Result.Success(gson.fromJson(json, PromotionFeed::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * The liked-wallpaper store and the block-type setters below have no remote implementation;
     * each one throws, so callers must route these operations to a local data source.
     */
    override suspend fun getLocalLikedWallpapers(): LikedWallpaper {
        throw IllegalStateException("remote not support")
    }

    override suspend fun saveLocalLikedWallpaper(likedWallpaper: ItemWallpaper) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun saveLocalLikedWallpapers(likedWallpapers: List<ItemWallpaper>) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setLikedWallpaperByBlockType(id: String, block: Int) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setSavedWallpaperByBlockType(id: String, block: Int) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun deleteLocalLikedWallpaper(id: String) {
        throw IllegalStateException("remote not support")
    }


    /**
     * A type of 3 selects the diy_4d spec and any other value selects diy_image. The call always
     * asks for the first 30 items from offset 0. Null data, null sections or an exception all fall
     * back to ApiConfigBg.EMPTY.
     */
    override suspend fun getConfigBgList(type: Int): ApiConfigBg {
        return try {
            val originAuthor = if (type == 3) "diy_4d" else "diy_image"
            wallpaperService.getOldWallpapers("wallpaper", originAuthor, 0, 30).data?.sections
                ?.toDiyApiConfigBg()
                ?: ApiConfigBg.EMPTY
        } catch (e: Exception) {
            e.printStackTrace()
            ApiConfigBg.EMPTY
        }
    }

    /**
     * The anonymous TypeToken keeps the List<DiySticker> element type at runtime; with a plain
     * class literal, Gson would build untyped maps instead of DiySticker objects.
     */
    override suspend fun getDiyStickers(): Result<List<DiySticker>> =
        withContext(Dispatchers.IO) {
            try {
                val json =
                    RemoteConfigHelper.getString("diy_decorated_stickers")
                if (json.isNotEmpty()) {
                    Result.Success(
                        gson.fromJson<List<DiySticker>>(
                            json,
                            object : TypeToken<List<DiySticker>>() {}.type
                        )
                    )
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * Same empty-check and Result pattern as getFeedBanner for sns_pages, except that parse
     * failures are not printed.
     */
    override suspend fun getSnsPages(): Result<SnsPages> =
        withContext(Dispatchers.IO) {
            try {
                val json =
                    RemoteConfigHelper.getString("sns_pages")
                if (json.isNotEmpty()) {
                    Result.Success(gson.fromJson(json, SnsPages::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    /**
     * Same pattern as getFeedBanner for user_profile_recommend_tags, parsed into RecommendTag.
     */
    override suspend fun getRecommendTags(): Result<RecommendTag> =
        withContext(Dispatchers.IO) {
            try {
                val json =
                    RemoteConfigHelper.getString("user_profile_recommend_tags")
                if (json.isNotEmpty()) {
                    Result.Success(gson.fromJson(json, RecommendTag::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * The Size is split into width and height and sent as the source dimensions. A null payload or
     * a logged exception gives ApiFeedList.EMPTY.
     */
    override suspend fun getBlackedWallpapers(
        offset: Int,
        limit: Int,
        sourceSize: Size,
    ): ApiFeedList {
        return try {
            wallpaperService.getBlockedWallpapers(
                offset,
                limit,
                sourceSize.width,
                sourceSize.height,
            ).data
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        } ?: ApiFeedList.EMPTY
    }

    /**
     * Uses isBlank instead of isEmpty, so config made only of whitespace also counts as missing.
     * That check runs before any dispatcher switch, and only the tasks list of the parsed config
     * is returned.
     */
    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        val json = RemoteConfigHelper.getString("local_notification")
        if (json.isBlank()) {
            return Result.Error(IllegalStateException("no remote local_notification config"))
        }
        return withContext(Dispatchers.Default) {
            try {
                Result.Success(gson.fromJson(json, LocalNotificationConfig::class.java).tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * None of the check-in queries, observers or actions below is supported remotely. Each throws
     * IllegalStateException, including the non-suspend LiveData observers and the check-in calls.
     */
    override suspend fun getLastContinuousCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getContinuousCheckInDays(): Int {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshDailyCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshContinuousCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun dailyCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun continuousCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * Charge-unlock settings are not served remotely; both the getter and the setter throw.
     */
    override suspend fun getChargeUnlock(): ChargeUnlock {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setChargeUnlock(config: ChargeUnlock) {
        throw IllegalStateException("remote not support")
    }

    override fun destroy() {
        // nothing to do
    }

    /**
     * Same pattern as getFeedBanner for puzzle_config, parsed into PuzzleConfig.
     */
    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> =
        withContext(Dispatchers.IO) {
            try {
                val json =
                    RemoteConfigHelper.getString("puzzle_config")
                if (json.isNotEmpty()) {
                    Result.Success(gson.fromJson(json, PuzzleConfig::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * Wallpaper history cannot be read or written through this source; both methods throw.
     */
    override suspend fun getWallpapersHistory(): History {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * Passes author and spec straight to the service. A null payload or an exception gives
     * ApiWallpaper.EMPTY, without logging. getConfigBgList uses the same service call with fixed
     * arguments.
     */
    override suspend fun getOldWallpapers(
        author: String,
        spec: String,
        offset: Int,
        limit: Int,
    ): ApiWallpaper {
        return try {
            wallpaperService.getOldWallpapers(author, spec, offset, limit).data
        } catch (e: Exception) {
            null
        } ?: ApiWallpaper.EMPTY
    }

    /**
     * Fetches one page of a given author's wallpapers. A null payload or an unlogged exception
     * becomes ApiFeedList.EMPTY.
     */
    override suspend fun getUserWallpapers(
        authorKey: String,
        offset: Int,
        limit: Int,
    ): ApiFeedList {
        return try {
            wallpaperService.getUserWallpapers(
                authorKey,
                offset,
                limit,
            ).data
        } catch (e: Exception) {
            null
        } ?: ApiFeedList.EMPTY
    }

    /**
     * Tries the server first and converts its payload with toCategoryPage. If the payload or its
     * conversion is null, the inner "?: return" goes straight to the remote-config fallback. If
     * the call throws, the empty catch falls through to the same fallback, so no failure path
     * returns an error to the caller.
     */
    override suspend fun getCategoryList(
        originAuthor: String,
        reqFeed: ApiReqFeed,
    ): CategoryPage {
        try {
            return wallpaperService.getWallpapers(
                originAuthor,
                reqFeed.offset,
                reqFeed.fetchSize,
                reqFeed.sourceWidth,
                reqFeed.sourceHeight
            ).data?.toCategoryPage() ?: return getRemoteConfigCategoryList(originAuthor)
        } catch (e: Exception) {
            // nothing to do
        }
        // Reached only after the server call has thrown.
        return getRemoteConfigCategoryList(originAuthor)
    }

    /**
     * Builds a category page from the page_phone_hud_letters config: semicolon-separated entries,
     * each split on colons. For "a:A;;b:B", the empty middle entry is skipped and two categories
     * are added. The first colon part becomes the first Category argument and the second part the
     * second; any further parts are ignored. With empty config, the builder is built with no
     * categories.
     */
    private suspend fun getRemoteConfigCategoryList(originAuthor: String): CategoryPage {
        return withContext(Dispatchers.IO) {
            val builder = CategoryPage.Builder(true)
            val categoryKeys =
                RemoteConfigHelper.getString("page_phone_hud_letters")
            // Only the string splitting moves to the Default dispatcher; the config read and
            // builder.build stay on the outer IO context.
            withContext(Dispatchers.Default) {
                try {
                    categoryKeys.splitToSequence(";").forEach {
                        if (it.isNotEmpty()) {
                            // This per-entry try means an entry without a colon only drops itself:
                            // its keyValue[1] throws, the error is printed, and the loop continues
                            // with the next entry.
                            try {
                                val keyValue = it.split(":")
                                builder.addCategory(
                                    context,
                                    Category(
                                        keyValue[0],
                                        keyValue[1],
                                        null,
                                        originAuthor,
                                    ),
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            builder.build(context)
        }
    }

    /**
     * Requests one page of a category using reqFeed's paging and size fields. A null payload or
     * any exception gives ApiFeedWallpaper.EMPTY.
     */
    override suspend fun getCategoryWallpapers(
        categoryKey: String,
        reqFeed: ApiReqFeed,
    ): ApiFeedWallpaper {
        val body = try {
            wallpaperService.getCategoryWallpapers(
                categoryKey,
                reqFeed.offset,
                reqFeed.fetchSize,
                reqFeed.sourceWidth,
                reqFeed.sourceHeight,
            ).data
        } catch (e: Exception) {
            null
        }
        return body ?: ApiFeedWallpaper.EMPTY
    }

    /**
     * Runs on the IO dispatcher. A null payload is turned into an exception carrying errMessage,
     * so both that case and network errors return ApiItemWrapper.EMPTY.
     */
    override suspend fun getWallpaper(
        resourceKey: String,
        requestSize: Size,
    ): ApiItemWrapper {
        return withContext(Dispatchers.IO) {
            try {
                val response = wallpaperService.getWallpaper(
                    resourceKey, requestSize.height, requestSize.width,
                )
                response.data ?: throw IllegalStateException(response.errMessage)
            } catch (e: Exception) {
                ApiItemWrapper.EMPTY
            }
        }

    }

    /**
     * Sends the user-info body unchanged; any exception gives false, without logging.
     */
    override suspend fun userUpdate(body: ApiReqUserInfo): Boolean {
        return try {
            wallpaperService.userUpdateInfo(body).hasSuccessful()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The registration body is passed through as given. A null payload or an exception becomes
     * UserInfo.EMPTY.
     */
    override suspend fun userRegister(body: JsonObject): UserInfo {
        return try {
            wallpaperService.userRegister(body).data
        } catch (e: Exception) {
            null
        } ?: UserInfo.EMPTY
    }

    /**
     * Sends the whole file as a multipart/form-data request body on the IO dispatcher and returns
     * the payload string, or "" when the payload is null. There is no try/catch, so network and
     * service exceptions propagate to the caller, including through uploadDiyWallpaper.
     */
    override suspend fun uploadPicture(file: File): String =
        withContext(Dispatchers.IO) {
            val body: RequestBody = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                file
            )
            wallpaperService.uploadDiyPicture(body).data ?: ""
        }

    /**
     * Changes its argument: when upload.original is empty and a file is present, the URL returned
     * by uploadPicture is stored in upload.original before the main request. Exceptions from
     * either request are not caught.
     */
    override suspend fun uploadDiyWallpaper(upload: DiyReqUpload): DiyUploadResult =
        withContext(Dispatchers.IO) {
            // The server takes the made file as an uploaded picture; its URL is the original.
            upload.file?.takeIf { upload.original.isEmpty() }?.let { upload.original = uploadPicture(it) }
            // All fields are passed by position, so this order must match the parameter order of
            // the service method.
            val data = wallpaperService.uploadDiyWallpaper(
                upload.original,
                upload.originalType,
                upload.originalWidth,
                upload.originalHeight,
                upload.thumb,
                upload.thumbWidth,
                upload.thumbHeight,
                upload.configTemplate,
                upload.normalTemplate,
                upload.coverTemplate,
                upload.isPublish,
                upload.configTemplateType,
                upload.normalPic,
                upload.coverPic,
                upload.name,
                upload.category,
                upload.tags,
            ).data
            // A null payload yields a result with false and an empty resource key instead of
            // throwing.
            DiyUploadResult(
                data?.unlockStatus ?: false,
                data?.resourceKey ?: ""
            )
        }

    /**
     * Catches Throwable, not only Exception, so Errors thrown by the call also end in
     * UserInfo.EMPTY.
     */
    override suspend fun getUserInfo(): UserInfo {
        return try {
            wallpaperService.getUserInfo().data
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } ?: UserInfo.EMPTY
    }

    /**
     * The target user's key is sent under keyTo, the same property name that follow and unFollow
     * use.
     */
    override suspend fun getUserInfoByKey(resourceKey: String): UserInfo {
        return try {
            val body = JsonObject().apply {
                addProperty("keyTo", resourceKey)
            }
            wallpaperService.getUserInfoByKey(body).data
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        } ?: UserInfo.EMPTY
    }

    /**
     * A null payload or a logged exception gives ApiFollow.EMPTY.
     */
    override suspend fun getFollowers(offset: Int, limit: Int): ApiFollow {
        return try {
            wallpaperService.getFollowers(offset, limit).data
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        } ?: ApiFollow.EMPTY
    }

    /**
     * follow and unFollow call the same service method and differ only in the flag value, true
     * here and false in unFollow.
     */
    override suspend fun follow(keyTo: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("keyTo", keyTo)
                addProperty("flag", true)
            }
            wallpaperService.follow(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    override suspend fun unFollow(keyTo: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("keyTo", keyTo)
                addProperty("flag", false)
            }
            wallpaperService.follow(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Same shape as getSubsConfig: the ad_config string is read first, then parsed on Default, and
     * a parse failure gives null.
     */
    override suspend fun getAdConfig(): AdConfig? {
        val raw = RemoteConfigHelper.getString("ad_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(raw, AdConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The safe call on point applies after the try, so both a null payload and a caught Throwable
     * produce ApiCoins.EMPTY.point.
     */
    override suspend fun getCoins(): Int {
        return try {
            wallpaperService.getCoins().data
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            null
        }?.point ?: ApiCoins.EMPTY.point
    }

    /**
     * The bundled resource is read on IO and the JSON is parsed on Default. A null tasks field
     * becomes an empty list. Any exception, including malformed bundled JSON, also gives an empty
     * list, without logging.
     */
    override suspend fun getCoinAcquisitionTasks(): List<Task> {
        return try {
            val json: String = RemoteConfigHelper.getString("coin_config")
            // Falls back to the bundled config when remote config has none
            (if (json.isEmpty()) {
                withContext(Dispatchers.IO) {
                    context.readRawResourceText(R.raw.coin_config)
                }
            } else json).let {
                withContext(Dispatchers.Default) {
                    gson.fromJson(it, TaskConfig::class.java)
                }
            }.tasks ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Builds four multipart parts: resource, type, name and author. If the file name does not
     * already end with the detected extension, the extension is appended, so "photo" with
     * extension "jpg" is sent as "photo.jpg". The method then takes at least
     * WALLPAPER_UPLOAD_MIN_DURATION before returning.
     */
    override suspend fun upload(
        file: File,
        type: Int,
        name: String,
        author: String,
    ): Boolean {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the measured
        // span.
        val start = SystemClock.elapsedRealtime()
        val parts = ArrayList<MultipartBody.Part>()
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        var fileName = file.name
        val extension = FileExtensions.getExtension(file)
        if (!fileName.endsWith(extension)) {
            fileName = "$fileName.$extension"
        }
        parts.add(MultipartBody.Part.createFormData("resource", fileName, requestFile))
        parts.add(MultipartBody.Part.createFormData("type", "$type"))
        parts.add(MultipartBody.Part.createFormData("name", name))
        parts.add(MultipartBody.Part.createFormData("author", author))
        // Success only means the service call returned without throwing; the response content is
        // not checked.
        val success = try {
            wallpaperService.uploadWallpaper(parts)
            true
        } catch (e: Exception) {
            false
        }
        val span = SystemClock.elapsedRealtime() - start
        // Pads short uploads up to the minimum. For example, a 300 ms upload waits another 700 ms
        // before returning, while a 1_500 ms upload returns at once.
        if (span < WALLPAPER_UPLOAD_MIN_DURATION) {
            delay(WALLPAPER_UPLOAD_MIN_DURATION - span)
        }
        return success
    }

    /**
     * The body is identical to saveCoins except that modifyType is 2 here and 1 there; both go to
     * modifyCoins.
     */
    override suspend fun consumeCoins(modifyPoint: Int, modifyWay: Int): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("modifyPoint", modifyPoint)
                addProperty("modifyType", 2)
                addProperty("modifyWay", modifyWay)
            }
            wallpaperService.modifyCoins(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Same request as consumeCoins but with modifyType 1; the response's success flag is returned,
     * and an exception is logged and gives false.
     */
    override suspend fun saveCoins(modifyPoint: Int, modifyWay: Int): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("modifyPoint", modifyPoint)
                addProperty("modifyType", 1)
                addProperty("modifyWay", modifyWay)
            }
            wallpaperService.modifyCoins(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Uses the blockResource endpoint with flag false; blockContent sends the same body with flag
     * true.
     */
    override suspend fun unblockContent(resourceKey: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("blockResourceKey", resourceKey)
                addProperty("flag", false)
            }
            wallpaperService.blockResource(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Uses the blockUser endpoint with flag false; blockUser sends the same key under blockUserKey
     * with flag true.
     */
    override suspend fun unblockUser(resourceKey: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("blockUserKey", resourceKey)
                addProperty("flag", false)
            }
            wallpaperService.blockUser(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Copies the keys into a JSON array under wallpaperKeySet, in list order; an empty list sends
     * an empty array.
     */
    override suspend fun batchUnlock(resourceKeySet: List<String>): Boolean {
        return try {
            val ids = JsonArray().apply {
                resourceKeySet.forEach {
                    add(it)
                }
            }
            val body = JsonObject().apply {
                add("wallpaperKeySet", ids)
            }
            wallpaperService.batchUnlock(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    override suspend fun blockUser(resourceKey: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("blockUserKey", resourceKey)
                addProperty("flag", true)
            }
            wallpaperService.blockUser(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    override suspend fun blockContent(resourceKey: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("blockResourceKey", resourceKey)
                addProperty("flag", true)
            }
            wallpaperService.blockResource(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * A null payload or a logged exception gives ApiBlockedAuthor.EMPTY.
     */
    override suspend fun blockedUsers(offset: Int, limit: Int): ApiBlockedAuthor {
        return try {
            wallpaperService.getBlockedUsers(offset, limit).data
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        } ?: ApiBlockedAuthor.EMPTY
    }

    /**
     * Sends resourceType as the string "0" and the key under resourceKey. reportUser goes to the
     * same report endpoint with "11" and reportDesignerKey instead.
     */
    override suspend fun reportContent(resourceKey: String, type: Int, reason: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("resourceType", "0")
                addProperty("resourceKey", resourceKey)
                addProperty("type", type)
                addProperty("reportReason", reason)
            }
            wallpaperService.report(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    override suspend fun reportUser(resourceKey: String, type: Int, reason: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("resourceType", "11")
                addProperty("reportDesignerKey", resourceKey)
                addProperty("type", type)
                addProperty("reportReason", reason)
            }
            wallpaperService.report(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Returns the response object itself instead of reducing it to hasSuccessful. A logged
     * exception is replaced by ApiResponse.ERROR.
     */
    override suspend fun unlockedWallpaper(resourceKey: String): ApiResponse<Unit> {
        return try {
            val body = JsonObject().apply {
                addProperty("wallpaperKey", resourceKey)
            }
            wallpaperService.unlockedWallpaper(body)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            ApiResponse.ERROR
        }
    }

    /**
     * Sends the key under wallpaperKey and returns the response's success flag; an exception is
     * logged and gives false.
     */
    override suspend fun likedWallpaper(resourceKey: String): Boolean {
        return try {
            val body = JsonObject().apply {
                addProperty("wallpaperKey", resourceKey)
            }
            wallpaperService.likedWallpaper(body).hasSuccessful()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }

    /**
     * Sends the whole local key list as wallpaperKeySet and returns the key list from the server's
     * payload. A null payload is raised with errMessage, so it ends like a network error, in a
     * logged empty list; an empty reply and a failure look the same to callers.
     */
    override suspend fun syncLikedWallpapers(likedWallpaperKeys: List<String>): List<String> {
        return try {
            val ids = JsonArray().apply {
                likedWallpaperKeys.forEach {
                    add(it)
                }
            }
            val body = JsonObject().apply {
                add("wallpaperKeySet", ids)
            }
            val response = wallpaperService.syncLikedWallpapers(body)
            response.data ?: throw IllegalStateException(response.errMessage)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            emptyList()
        }
    }

    private companion object {
        @Deprecated(message = "")
        private const val TAG = "RemoteDataSource"

        /**
         * The minimum time upload takes, in milliseconds, measured with elapsedRealtime.
         */
        @Deprecated(message = "")
        private const val WALLPAPER_UPLOAD_MIN_DURATION = 1_000L
    }

}
