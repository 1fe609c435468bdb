// A stand-in for the app's server, which can't be had: a small working replacement on the JDK's
// HTTP server. It answers every WallpaperService call from its data file (data/catalog.json),
// computes each answer, keeps what users did while it runs, and serves the content files its
// data names (solid placeholder images, the zips the app downloads) and the server time.
package appserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiCoins
import com.tallatro.wallpaper.data.model.api.ApiItem
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiLock
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiSection
import com.tallatro.wallpaper.data.model.api.ApiServerTime
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.BlockedAuthor
import com.tallatro.wallpaper.data.model.user.FollowItem
import com.tallatro.wallpaper.data.model.user.UserInfo
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * The server. [start] binds it to a loopback port (0 picks a free one); [baseUrl] is then the
 * value of the app's `wallpaper.server` setting.
 */
class AppServer(private val dataFile: File = File(DEFAULT_DATA)) {

    private val gson: Gson = GsonBuilder().create()
    private var server: HttpServer? = null
    private lateinit var catalog: Catalog

    /** Where this server answers, e.g. `http://127.0.0.1:8866`. */
    lateinit var baseUrl: String
        private set

    // What users did while the server runs, by user key.
    private val users = ConcurrentHashMap<String, UserInfo>()
    private val userByFirebaseId = ConcurrentHashMap<String, String>()
    private val likes = ConcurrentHashMap<String, MutableSet<String>>()
    private val unlocks = ConcurrentHashMap<String, MutableSet<String>>()
    private val coins = ConcurrentHashMap<String, Int>()
    private val follows = ConcurrentHashMap<String, MutableSet<String>>()
    private val blockedItems = ConcurrentHashMap<String, MutableSet<String>>()
    private val blockedUsers = ConcurrentHashMap<String, MutableSet<String>>()
    private val reports = java.util.Collections.synchronizedList(ArrayList<JsonObject>())
    private val uploads = ConcurrentHashMap<String, Upload>()
    private val diys = java.util.Collections.synchronizedList(ArrayList<Diy>())
    private val counter = AtomicInteger()

    private class Upload(val bytes: ByteArray, val contentType: String)

    /**
     * A resource a user uploaded or made; [published] shows it on the user's page (and a made one in its [category]).
     * A made one keeps its DIY [type] here: the item stays a plain picture, as the feed's type numbers mean other kinds.
     */
    private class Diy(val owner: String, var item: ApiItem, var published: Boolean, val category: String = "", val tags: String = "", val type: Int = 0)

    private class Catalog(
        val startCoins: Int = 100,
        val users: List<UserInfo> = emptyList(),
        val wallpapers: List<ApiItem> = emptyList(),
        val pages: Map<String, List<PageSection>> = emptyMap(),
        val categories: List<ApiSection> = emptyList(),
        val categoryItems: Map<String, List<String>> = emptyMap(),
        val old: Map<String, List<ApiItem>> = emptyMap(),
    )

    private class PageSection(val key: String = "", val title: String = "", val layout: Int = 0,
                              val effectGrid: Int = 2, val items: List<String> = emptyList())

    fun start(port: Int = 0): AppServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        baseUrl = "http://127.0.0.1:${http.address.port}"
        catalog = gson.fromJson(dataFile.readText().replace("{base}", baseUrl), Catalog::class.java)
        catalog.users.forEach { users[it.key] = it }
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "app-server").apply { isDaemon = true } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            when {
                path.startsWith(API) -> api(exchange, path.removePrefix(API))
                path == "/api/timezone/Etc/UTC" -> json(exchange, ApiServerTime(System.currentTimeMillis() / 1000))
                path.startsWith("/upload/") -> serveUpload(exchange, path.removePrefix("/upload/"))
                path.startsWith("/picture/") -> servePicture(exchange, path)
                else -> send(exchange, 404, "text/plain", "not found".toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
        } finally {
            exchange.close()
        }
    }

    // ---------------------------------------------------------------------------------------
    // The API: each call answers an ApiResponse computed from the catalog and the user's doings.

    private fun api(exchange: HttpExchange, call: String) {
        val q = query(exchange)
        val user = exchange.requestHeaders.getFirst("User-Key").orEmpty()
        val body: () -> JsonObject = { bodyJson(exchange) }
        val answer: ApiResponse<*> = when (call) {
            "wallpaper/feed" -> ok(feed(q["originAuthor"].orEmpty(), int(q, "offset"), int(q, "fetchSize", 30), user))
            "wallpaper/category" -> ok(categoryFeed(q["categoryKey"].orEmpty(), int(q, "offset"), int(q, "fetchSize", 30), user))
            "wallpaper/old" -> ok(ApiWallpaper(listOf(ApiSection(q["originAuthor"].orEmpty(), "", 0, 2,
                page(catalog.old[q["originAuthor"]].orEmpty(), int(q, "offset"), int(q, "limit", 30)).first))))
            "wallpaper/detail" -> ok(ApiItemWrapper(item(q["resourceKey"].orEmpty())))
            "wallpaper/liked" -> ok(list(keysOf(likes, user).reversed(), q))
            "wallpaper/unlocked" -> ok(list(keysOf(unlocks, user).reversed(), q))
            "wallpaper/blocked" -> ok(list(keysOf(blockedItems, user).reversed(), q))
            "wallpaper/like" -> signedIn(user) { setOf(likes, user, string(body(), "wallpaperKey"), true) }
            "wallpaper/dislike" -> signedIn(user) { setOf(likes, user, string(body(), "wallpaperKey"), false) }
            "wallpaper/syncLiked" -> signedIn(user) {
                keysOf(likes, user).let { set -> strings(body(), "wallpaperKeySet").filter { item(it) != null }.forEach { set.add(it) } }
                ok(keysOf(likes, user).toList())
            }
            "wallpaper/unlock" -> signedIn(user) {
                val key = string(body(), "wallpaperKey")
                when {
                    item(key) == null -> fail("no such wallpaper")
                    !keysOf(unlocks, user).add(key) -> ApiResponse<Unit>(ApiResponse.CODE_ALREADY, "already unlocked")
                    else -> ok(null)
                }
            }
            "wallpaper/batchUnlock" -> signedIn(user) {
                strings(body(), "wallpaperKeySet").filter { item(it) != null }.forEach { keysOf(unlocks, user).add(it) }
                ok(null)
            }
            "wallpaper/block" -> signedIn(user) { body().let { setOf(blockedItems, user, string(it, "blockResourceKey"), bool(it, "flag")) } }
            "wallpaper/upload" -> signedIn(user) { uploadWallpaper(exchange, user) }
            "user/login" -> ok(exchange.requestHeaders.getFirst("User-FirebaseId").orEmpty()
                .let { userByFirebaseId[it] }?.let { profile(it, it) })
            "user/register" -> register(exchange.requestHeaders.getFirst("User-FirebaseId").orEmpty(), body())
            "user/update" -> signedIn(user) { update(user, gson.fromJson(body(), ApiReqUserInfo::class.java)) }
            "user/info" -> ok(profile(string(body(), "keyTo"), user))
            "user/follow" -> signedIn(user) {
                body().let { b ->
                    val to = string(b, "keyTo")
                    if (users[to] == null || to == user) fail("no such user") else setOf(follows, user, to, bool(b, "flag"))
                }
            }
            "user/followings" -> ok(followList(keysOf(follows, user).toList(), user, q))
            "user/followers" -> ok(followList(follows.filter { user in it.value }.keys.sorted(), user, q))
            "user/blocked" -> ok(blockedList(user, q))
            "user/block" -> signedIn(user) { body().let { setOf(blockedUsers, user, string(it, "blockUserKey"), bool(it, "flag")) } }
            "user/wallpapers" -> ok(list(authorKeys(q["authorKey"].orEmpty()), q))
            "coin/balance" -> signedIn(user) { ok(ApiCoins(balance(user))) }
            "coin/modify" -> signedIn(user) { modifyCoins(user, body()) }
            "report" -> signedIn(user) { body().also { it.addProperty("reporter", user); reports.add(it) }; ok(null) }
            "diy/picture" -> ok(store(exchange.requestBody.readBytes(), "image/png"))
            "diy/upload" -> signedIn(user) { diyUpload(user, body()) }
            "diy/publish" -> signedIn(user) { body().let { b -> withDiy(user, string(b, "resourceKey")) { it.published = bool(b, "flag") } } }
            "diy/delete" -> signedIn(user) { withDiy(user, string(body(), "resourceKey")) { diys.remove(it) } }
            "diy/published" -> ok(list(diys.filter { it.owner == user && it.published }.map { it.item.key }.reversed(), q))
            else -> fail("unknown call $call")
        }
        json(exchange, answer)
    }

    private fun <T> ok(data: T?) = ApiResponse(ApiResponse.CODE_SUCCESS, "", data)

    private fun fail(message: String) = ApiResponse<Unit>("2", message)

    private inline fun signedIn(user: String, block: () -> ApiResponse<*>): ApiResponse<*> =
        if (user.isEmpty() || users[user] == null) ApiResponse<Unit>("401", "not signed in") else block()

    private fun keysOf(map: ConcurrentHashMap<String, MutableSet<String>>, user: String): MutableSet<String> =
        map.getOrPut(user) { java.util.Collections.synchronizedSet(LinkedHashSet()) }

    private fun setOf(map: ConcurrentHashMap<String, MutableSet<String>>, user: String, key: String, on: Boolean): ApiResponse<*> {
        if (key.isEmpty()) return fail("no key")
        if (on) keysOf(map, user).add(key) else keysOf(map, user).remove(key)
        return ok(null)
    }

    /** Every wallpaper the server knows: the catalog's and the users' own. */
    private fun item(key: String): ApiItem? =
        catalog.wallpapers.firstOrNull { it.key == key } ?: synchronized(diys) { diys.firstOrNull { it.item.key == key }?.item }

    /** A page of [all]: the items from [offset], at most [limit], and where the next page starts (-1 at the end). */
    private fun <T> page(all: List<T>, offset: Int, limit: Int): Pair<List<T>, Int> {
        val from = offset.coerceIn(0, all.size)
        val to = (from + limit.coerceAtLeast(1)).coerceAtMost(all.size)
        return all.subList(from, to) to if (to < all.size) to else -1
    }

    /** A feed page: the page's wallpapers in order, the user's blocked ones left out, cut by offset and limit. */
    private fun feed(pageKey: String, offset: Int, limit: Int, user: String): ApiFeedWallpaper {
        if (pageKey == "category") return ApiFeedWallpaper(null, catalog.categories)
        val rows = catalog.pages[pageKey].orEmpty().flatMap { s -> s.items.map { s to it } }
            .filter { (_, key) -> key !in keysOf(blockedItems, user) && item(key)?.author?.key !in keysOf(blockedUsers, user) }
        val (slice, next) = page(rows, offset, limit)
        val sections = ArrayList<ApiSection>()
        for ((section, key) in slice) {
            val item = item(key) ?: continue
            val last = sections.lastOrNull()
            if (last != null && last.key == section.key) {
                sections[sections.size - 1] = last.copy(items = last.items + item)
            } else {
                sections.add(ApiSection(section.key, section.title, section.layout, section.effectGrid, listOf(item)))
            }
        }
        return ApiFeedWallpaper(if (next < 0) null else next, sections)
    }

    private fun categoryFeed(category: String, offset: Int, limit: Int, user: String): ApiFeedWallpaper {
        val made = synchronized(diys) { diys.filter { it.published && it.category.equals(category, true) }.map { it.item.key } }
        val keys = (catalog.categoryItems[category].orEmpty() + made).filter { it !in keysOf(blockedItems, user) }
        val (slice, next) = page(keys, offset, limit)
        return ApiFeedWallpaper(if (next < 0) null else next,
            listOf(ApiSection(category, "", 0, 2, slice.mapNotNull { item(it) })))
    }

    private fun list(keys: List<String>, q: Map<String, String>): ApiFeedList {
        val (slice, next) = page(keys.mapNotNull { item(it) }, int(q, "offset"), int(q, "limit", 30))
        return ApiFeedList(next, slice)
    }

    private fun authorKeys(author: String): List<String> =
        catalog.wallpapers.filter { it.author?.key == author }.map { it.key } +
            synchronized(diys) { diys.filter { it.owner == author && it.published }.map { it.item.key } }

    private fun profile(key: String, viewer: String): UserInfo? {
        val info = users[key] ?: return null
        return info.copy(
            followerCount = follows.count { key in it.value },
            followingCount = keysOf(follows, key).size,
            relation = if (key in keysOf(follows, viewer)) 2 else 1,
        )
    }

    private fun followList(keys: List<String>, viewer: String, q: Map<String, String>): ApiFollow {
        val (slice, next) = page(keys.mapNotNull { users[it] }, int(q, "offset"), int(q, "limit", 30))
        return ApiFollow(next, slice.map { FollowItem(it.key, it.name, it.img, if (it.key in keysOf(follows, viewer)) 2 else 1) })
    }

    private fun blockedList(user: String, q: Map<String, String>): ApiBlockedAuthor {
        val (slice, next) = page(keysOf(blockedUsers, user).mapNotNull { users[it] }, int(q, "offset"), int(q, "limit", 30))
        return ApiBlockedAuthor(next, slice.map { BlockedAuthor(it.key, it.name, it.img) })
    }

    private fun register(firebaseId: String, b: JsonObject): ApiResponse<*> {
        if (firebaseId.isEmpty()) return fail("no account")
        val name = string(b, "name")
        if (name.isBlank()) return fail("no name")
        val key = userByFirebaseId.getOrPut(firebaseId) { "u_" + counter.incrementAndGet() + "_" + firebaseId.take(8) }
        users[key] = (users[key] ?: UserInfo(key = key)).copy(name = name, img = string(b, "img"), birthday = string(b, "birthday"))
        return ok(profile(key, key))
    }

    private fun update(user: String, req: ApiReqUserInfo): ApiResponse<*> {
        val old = users[user] ?: return fail("no such user")
        users[user] = old.copy(
            name = req.name.ifBlank { old.name }, img = req.img.ifBlank { old.img },
            birthday = req.birthday, birthdayPublic = req.birthdayPublic,
            email = req.email, emailPublic = req.emailPublic, homeUrl = req.homeUrl, homeUrlPublic = req.homeUrlPublic,
            introduction = req.introduction, tags = req.tags, sns = req.sns.toList(),
        )
        return ok(null)
    }

    private fun balance(user: String): Int = coins.getOrPut(user) { catalog.startCoins }

    /** modifyType 1 adds [modifyPoint] coins, 2 takes them and fails when the balance is short. */
    private fun modifyCoins(user: String, b: JsonObject): ApiResponse<*> {
        val point = int(b, "modifyPoint")
        if (point < 0) return fail("bad amount")
        synchronized(coins) {
            val now = balance(user)
            when (int(b, "modifyType")) {
                1 -> coins[user] = now + point
                2 -> if (now < point) return fail("not enough coins") else coins[user] = now - point
                else -> return fail("bad type")
            }
        }
        return ok(null)
    }

    private fun store(bytes: ByteArray, contentType: String): String {
        val id = "u" + counter.incrementAndGet()
        uploads[id] = Upload(bytes, contentType)
        return "$baseUrl/upload/$id"
    }

    /** A made wallpaper: its original (the uploaded file) becomes a new resource of the user's. */
    private fun diyUpload(user: String, b: JsonObject): ApiResponse<*> {
        val original = string(b, "original")
        if (original.isEmpty()) return fail("no original")
        val key = "d" + counter.incrementAndGet()
        val thumb = string(b, "thumb").ifEmpty { original }
        val item = ApiItem(key = key, type = 0, title = string(b, "name"), thumbUrl = thumb, microThumb = thumb, imageUrl = original,
            author = users[user]?.let { com.tallatro.wallpaper.data.model.Author(it.key, it.name, it.img, "") }, lock = ApiLock())
        diys.add(Diy(user, item, int(b, "isPublish") == 1, string(b, "category"), string(b, "tags"), int(b, "originalType")))
        return ok(DiyUploadResult(true, key))
    }

    private fun withDiy(user: String, key: String, change: (Diy) -> Unit): ApiResponse<*> {
        val diy = synchronized(diys) { diys.firstOrNull { it.owner == user && it.item.key == key } } ?: return fail("no such resource")
        change(diy)
        return ok(null)
    }

    /** A multipart upload: `resource` (the file), `type`, `name`, `author`; it is published as the user's. */
    private fun uploadWallpaper(exchange: HttpExchange, user: String): ApiResponse<*> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "")
        if (boundary.isEmpty()) return fail("not multipart")
        val parts = Multipart.parse(exchange.requestBody.readBytes(), boundary)
        val file = parts["resource"] ?: return fail("no resource")
        val url = store(file.bytes, file.contentType)
        val key = "d" + counter.incrementAndGet()
        val item = ApiItem(key = key, type = parts["type"]?.text?.toIntOrNull() ?: 0, title = parts["name"]?.text.orEmpty(),
            thumbUrl = url, microThumb = url, imageUrl = url,
            author = users[user]?.let { com.tallatro.wallpaper.data.model.Author(it.key, it.name, it.img, "") }, lock = ApiLock())
        diys.add(Diy(user, item, true))
        return ok(null)
    }

    // ---------------------------------------------------------------------------------------
    // Content files.

    private fun serveUpload(exchange: HttpExchange, id: String) {
        val upload = uploads[id] ?: return send(exchange, 404, "text/plain", ByteArray(0))
        send(exchange, 200, upload.contentType, upload.bytes)
    }

    /** Images are solid placeholders, one colour per name; videos one solid blue second (data/placeholder.mp4); zips hold placeholder frames, animated wallpapers' zips a Lottie animation. */
    private fun servePicture(exchange: HttpExchange, path: String) {
        val name = URLDecoder.decode(path, "UTF-8")
        if (name.startsWith("/picture/anim/")) return send(exchange, 200, "application/zip", Placeholders.lottieZip(name))
        when (name.substringAfterLast('.').lowercase()) {
            "png", "jpg", "jpeg", "webp" -> send(exchange, 200, "image/png", Placeholders.png(name, 90, 160))
            "zip" -> send(exchange, 200, "application/zip", Placeholders.zip(name, 51))
            "mp4" -> send(exchange, 200, "video/mp4", File(dataFile.parentFile, "placeholder.mp4").readBytes())
            else -> send(exchange, 404, "text/plain", ByteArray(0))
        }
    }

    // ---------------------------------------------------------------------------------------

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun bodyJson(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun int(q: Map<String, String>, name: String, default: Int = 0) = q[name]?.toIntOrNull() ?: default

    private fun int(b: JsonObject, name: String) = b.get(name)?.takeIf { it.isJsonPrimitive }?.asInt ?: 0

    private fun string(b: JsonObject, name: String) = b.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun bool(b: JsonObject, name: String) = b.get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    private fun strings(b: JsonObject, name: String): List<String> =
        (b.get(name) as? JsonArray)?.map(JsonElement::getAsString).orEmpty()

    private fun json(exchange: HttpExchange, value: Any) =
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(value).toByteArray())

    private fun send(exchange: HttpExchange, code: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val API = "/v1/api/"
        const val DEFAULT_DATA = "stubs/server/data/catalog.json"
        const val DEFAULT_PORT = 8866

        /** Starts the server on this machine: `[port] [data file]`, port 8866 by default. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toIntOrNull() ?: DEFAULT_PORT
            val server = AppServer(File(args.getOrNull(1) ?: DEFAULT_DATA)).start(port)
            println("App server at ${server.baseUrl} (run the app with -Dwallpaper.server=${server.baseUrl})")
            Thread.currentThread().join()
        }
    }
}
