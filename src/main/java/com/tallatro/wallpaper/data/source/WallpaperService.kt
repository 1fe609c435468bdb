/*
 * Builds and runs every HTTP exchange with the app's server. Each endpoint method names a path
 * under /v1/api/ and passes either query pairs to get or a JSON tree to post. Both hand a built
 * Request and a Gson Type to call, which runs it on the IO dispatcher, rejects non-2xx statuses
 * and empty bodies, and parses the text into that type. url reads the base through the baseUrl
 * function at each use. create supplies ServerSetting.baseUrl, the shared OkHttp client and a
 * default Gson.
 */
package com.tallatro.wallpaper.data.source

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiCoins
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiServerTime
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.source.remote.OkHttpClientFactory
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app's client of its server: one call per endpoint, each answering the server's
 * [ApiResponse]. Calls run on the IO dispatcher; an HTTP error status throws [IOException].
 * [baseUrl] is read at each call, so the client follows the server setting when it changes.
 */
class WallpaperService(
    private val client: OkHttpClient,
    private val baseUrl: () -> String,
    private val gson: Gson,
) {

    suspend fun getWallpapers(originAuthor: String, offset: Int, fetchSize: Int, sourceWidth: Int, sourceHeight: Int) =
        get<ApiFeedWallpaper>("wallpaper/feed", "originAuthor" to originAuthor, "offset" to offset,
            "fetchSize" to fetchSize, "sourceWidth" to sourceWidth, "sourceHeight" to sourceHeight)

    suspend fun getLikedWallpapers(offset: Int, limit: Int) =
        get<ApiFeedList>("wallpaper/liked", "offset" to offset, "limit" to limit)

    suspend fun getUnlockedWallpapers(offset: Int, limit: Int) =
        get<ApiFeedList>("wallpaper/unlocked", "offset" to offset, "limit" to limit)

    /**
     * Body-only actions like this one parse into ApiResponse<Unit>, so the caller gets the wrapper
     * back with no typed payload.
     */
    suspend fun disLikedWallpaper(body: JsonObject) = post<Unit>("wallpaper/dislike", body)

    suspend fun diyDeletePublish(body: JsonObject) = post<Unit>("diy/delete", body)

    suspend fun diyPublish(body: JsonObject) = post<Unit>("diy/publish", body)

    suspend fun getPublishWallpapers(offset: Int, limit: Int) =
        get<ApiFeedList>("diy/published", "offset" to offset, "limit" to limit)

    suspend fun getFollowings(offset: Int, limit: Int) =
        get<ApiFollow>("user/followings", "offset" to offset, "limit" to limit)

    /**
     * The time server's answer for [url] (not wrapped in [ApiResponse]).
     */
    suspend fun getServerTime(url: String): ApiServerTime =
        call(Request.Builder().url(ServerSetting.resolve(url)).build(), ApiServerTime::class.java)

    suspend fun getOldWallpapers(type: String, originAuthor: String, offset: Int, limit: Int) =
        get<ApiWallpaper>("wallpaper/old", "type" to type, "originAuthor" to originAuthor,
            "offset" to offset, "limit" to limit)

    suspend fun getBlockedWallpapers(offset: Int, limit: Int, width: Int, height: Int) =
        get<ApiFeedList>("wallpaper/blocked", "offset" to offset, "limit" to limit, "width" to width, "height" to height)

    suspend fun getUserWallpapers(authorKey: String, offset: Int, limit: Int) =
        get<ApiFeedList>("user/wallpapers", "authorKey" to authorKey, "offset" to offset, "limit" to limit)

    suspend fun getCategoryWallpapers(categoryKey: String, offset: Int, fetchSize: Int, sourceWidth: Int, sourceHeight: Int) =
        get<ApiFeedWallpaper>("wallpaper/category", "categoryKey" to categoryKey, "offset" to offset,
            "fetchSize" to fetchSize, "sourceWidth" to sourceWidth, "sourceHeight" to sourceHeight)

    /**
     * Query names follow the parameters, so height goes out as height and width as width, even
     * though height comes first here.
     */
    suspend fun getWallpaper(resourceKey: String, height: Int, width: Int) =
        get<ApiItemWrapper>("wallpaper/detail", "resourceKey" to resourceKey, "height" to height, "width" to width)

    /**
     * The request object becomes a JSON tree through the injected Gson, so it travels the same
     * post path as the JsonObject bodies. Its field names are whatever that Gson maps them to.
     */
    suspend fun userUpdateInfo(body: ApiReqUserInfo) = post<Unit>("user/update", gson.toJsonTree(body))

    suspend fun userRegister(body: JsonObject) = post<UserInfo>("user/register", body)

    /**
     * Uploads a picture sent as the raw request body; answers its URL.
     */
    suspend fun uploadDiyPicture(body: RequestBody): ApiResponse<String> =
        call(Request.Builder().url(url("diy/picture")).post(body).build(), responseType(String::class.java))

    /**
     * name, category and tags default to the empty string, so the body always carries all
     * seventeen properties, with "" for any left out.
     */
    suspend fun uploadDiyWallpaper(
        original: String,
        originalType: Int,
        originalWidth: Int,
        originalHeight: Int,
        thumb: String,
        thumbWidth: Int,
        thumbHeight: Int,
        configTemplate: String,
        normalTemplate: String,
        coverTemplate: String,
        isPublish: Int,
        configTemplateType: Int,
        normalPic: String,
        coverPic: String,
        name: String = "",
        category: String = "",
        tags: String = "",
    ): ApiResponse<DiyUploadResult> {
        val body = JsonObject().apply {
            addProperty("original", original)
            addProperty("originalType", originalType)
            addProperty("originalWidth", originalWidth)
            addProperty("originalHeight", originalHeight)
            addProperty("thumb", thumb)
            addProperty("thumbWidth", thumbWidth)
            addProperty("thumbHeight", thumbHeight)
            addProperty("configTemplate", configTemplate)
            addProperty("normalTemplate", normalTemplate)
            addProperty("coverTemplate", coverTemplate)
            addProperty("isPublish", isPublish)
            addProperty("configTemplateType", configTemplateType)
            addProperty("normalPic", normalPic)
            addProperty("coverPic", coverPic)
            addProperty("name", name)
            addProperty("category", category)
            addProperty("tags", tags)
        }
        // The response type ApiResponse<DiyUploadResult> is inferred from the declared return
        // type.
        return post("diy/upload", body)
    }

    /**
     * The signed-in user's profile; the server knows the user by the Firebase id header.
     */
    suspend fun getUserInfo() = post<UserInfo>("user/login", JsonObject())

    suspend fun getUserInfoByKey(body: JsonObject) = post<UserInfo>("user/info", body)

    suspend fun getFollowers(offset: Int, limit: Int) =
        get<ApiFollow>("user/followers", "offset" to offset, "limit" to limit)

    suspend fun follow(body: JsonObject) = post<Unit>("user/follow", body)

    suspend fun getCoins() = get<ApiCoins>("coin/balance")

    /**
     * Parts go into a multipart/form-data body in list order. OkHttp refuses to build a multipart
     * body with no parts, so an empty list throws IllegalStateException before any request is
     * sent.
     */
    suspend fun uploadWallpaper(parts: List<MultipartBody.Part>): ApiResponse<Unit> {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply { parts.forEach { addPart(it) } }.build()
        return call(Request.Builder().url(url("wallpaper/upload")).post(body).build(), responseType(Unit::class.java))
    }

    suspend fun modifyCoins(body: JsonObject) = post<Unit>("coin/modify", body)

    suspend fun blockResource(body: JsonObject) = post<Unit>("wallpaper/block", body)

    suspend fun blockUser(body: JsonObject) = post<Unit>("user/block", body)

    suspend fun batchUnlock(body: JsonObject) = post<Unit>("wallpaper/batchUnlock", body)

    suspend fun getBlockedUsers(offset: Int, limit: Int) =
        get<ApiBlockedAuthor>("user/blocked", "offset" to offset, "limit" to limit)

    suspend fun report(body: JsonObject) = post<Unit>("report", body)

    suspend fun unlockedWallpaper(body: JsonObject) = post<Unit>("wallpaper/unlock", body)

    suspend fun likedWallpaper(body: JsonObject) = post<Unit>("wallpaper/like", body)

    /**
     * This uses post's TypeToken path, so the List<String> payload keeps its element type when
     * Gson parses it.
     */
    suspend fun syncLikedWallpapers(body: JsonObject) = post<List<String>>("wallpaper/syncLiked", body)

    private fun url(path: String, vararg query: Pair<String, Any>): okhttp3.HttpUrl =
        "${baseUrl()}$API_PREFIX$path".toHttpUrl().newBuilder().apply {
            query.forEach { (name, value) -> addQueryParameter(name, value.toString()) }
        }.build()

    /**
     * The type is built from T's class, which carries no generic arguments. That is enough for the
     * plain data classes get is called with, while post builds its type with a TypeToken.
     */
    private suspend inline fun <reified T> get(path: String, vararg query: Pair<String, Any>): ApiResponse<T> =
        call(Request.Builder().url(url(path, *query)).get().build(), responseType(T::class.java))

    private suspend inline fun <reified T> post(path: String, body: com.google.gson.JsonElement): ApiResponse<T> =
        call(Request.Builder().url(url(path)).post(gson.toJson(body).toRequestBody(JSON)).build(),
            object : TypeToken<ApiResponse<T>>() {}.type)

    /**
     * Wraps a data type into ApiResponse of that type; for example, String gives
     * ApiResponse<String>.
     */
    private fun responseType(data: Type): Type = TypeToken.getParameterized(ApiResponse::class.java, data).type

    /**
     * execute blocks the thread, hence the switch to Dispatchers.IO. The caller resumes on its own
     * dispatcher with the parsed value.
     */
    private suspend fun <R> call(request: Request, type: Type): R = withContext(Dispatchers.IO) {
        // use closes the response on every path, including the throws below. A status outside
        // 200–299 throws IOException naming the code and path, for example "HTTP 404
        // /v1/api/wallpaper/feed".
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${request.url.encodedPath}")
            val text = response.body?.string() ?: throw IOException("empty body")
            // Gson returns null for empty text, which is turned into the same "empty body"
            // IOException as a missing body.
            gson.fromJson<R>(text, type) ?: throw IOException("empty body")
        }
    }

    companion object {
        /**
         * The prefix starts with a slash, so it relies on a base without a trailing slash, which
         * ServerSetting.baseUrl ensures by trimming.
         */
        private const val API_PREFIX = "/v1/api/"

        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * Wires the production instance with a base read from ServerSetting at every call, so a
         * changed system property takes effect on the next request.
         */
        fun create(): WallpaperService =
            WallpaperService(OkHttpClientFactory.okHttpClient, { ServerSetting.baseUrl }, GsonBuilder().create())
    }
}
