/*
 * Builds DefaultWallpapersRepository from its local and remote data sources and runs its calls
 * against a local AppServer. The server's base URL reaches the remote source through a system
 * property. Calls that need a user go through signIn first, which registers under a given uid and
 * saves the session, so each test works as its own user. The tests cover feed paging, likes,
 * follows and blocks, coin unlocks, uploads and the profile. The last test points the property at
 * a closed port to show what failed calls return.
 */
package com.tallatro.wallpaper.data

import android.util.Size
import org.robolectric.RuntimeEnvironment
import appserver.AppServer
import com.google.gson.JsonObject
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.ServerSetting
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/**
 * The repository as the app joins it (local + remote data source), against the replacement
 * server on a free loopback port.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryServerTest {

    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // Port 0 picks a free port; the property hands its base URL to the remote data source, and
        // tearDown clears it again.
        server = AppServer().start(0)
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ServerSetting.PROPERTY)
    }

    private fun repository(): DefaultWallpapersRepository {
        val context = RuntimeEnvironment.getApplication()
        // Built after setUp has set the property, so both data sources see this test's server.
        return DefaultWallpapersRepository(WallpapersLocalDataSource(context), WallpapersRemoteDataSource(context))
    }

    /**
     * Sets the uid, registers and saves the session; the repository's later calls run as this
     * user.
     */
    private suspend fun signIn(repository: DefaultWallpapersRepository, uid: String): UserInfo {
        UserSession.firebaseUserId = uid
        val info = repository.userRegister(JsonObject().apply {
            addProperty("name", "Tester")
            addProperty("img", "")
            addProperty("birthday", "2000-01-01")
        })
        UserSession.save(info)
        return info
    }

    @Test
    fun feedPageThenTheNextOne() = runBlocking {
        val repository = repository()
        val first = repository.getWallpapers("home", ApiReqFeed(0, 30, 1080, 1920))
        val firstKeys = first.sections!!.flatMap { it.items }.map { it.key }
        // The home feed holds 40 items: the first page of 30 returns offset 30, the second holds
        // the last 10 with a null offset marking the end.
        assertEquals(30, firstKeys.size)
        assertEquals(30, first.offset)

        val second = repository.getWallpapers("home", ApiReqFeed(first.offset!!, 30, 1080, 1920))
        val secondKeys = second.sections!!.flatMap { it.items }.map { it.key }
        assertEquals(10, secondKeys.size)
        assertNull(second.offset)
        assertTrue(firstKeys.intersect(secondKeys.toSet()).isEmpty())
    }

    @Test
    fun likeThenTheLikedList() = runBlocking {
        val repository = repository()
        assertFalse(signIn(repository, "uid-like").isEmpty())

        assertTrue(repository.likedWallpaper("w0002"))
        assertTrue(repository.likedWallpaper("w0005"))
        // Newest like first: w0005, liked last, leads.
        assertEquals(listOf("w0005", "w0002"), repository.getLikedWallpapers(0, 30).map { it.key })

        assertTrue(repository.disLikedWallpaper("w0005"))
        assertEquals(listOf("w0002"), repository.getLikedWallpapers(0, 30).map { it.key })

        // Likes made before signing in are handed over; the answer is every liked key.
        assertEquals(setOf("w0002", "w0007"), repository.syncLikedWallpapers(listOf("w0007")).toSet())
    }

    @Test
    fun followBlockAndReport() = runBlocking {
        val repository = repository()
        signIn(repository, "uid-follow")

        assertTrue(repository.follow("u_anna"))
        assertEquals(listOf("u_anna"), repository.getFollowingList(0, 30).list!!.map { it.key })
        val anna = repository.getUserInfoByKey("u_anna")
        // After the one follow, relation reads 2 and followerCount 1.
        assertEquals(2, anna.relation)
        assertEquals(1, anna.followerCount)

        assertTrue(repository.blockUser("u_anna"))
        assertEquals(listOf("u_anna"), repository.blockedUsers(0, 30).list.map { it.key })
        // A page of 100 covers the whole 40-item feed, so no item by the blocked author could hide
        // on a later page.
        val feed = repository.getWallpapers("home", ApiReqFeed(0, 100, 1080, 1920))
        assertTrue(feed.sections!!.flatMap { it.items }.none { it.author?.key == "u_anna" })

        assertTrue(repository.reportContent("w0001", 1, "spam"))
    }

    @Test
    fun unlockWithCoins() = runBlocking {
        val repository = repository()
        signIn(repository, "uid-coins")
        val start = repository.getCoins()

        assertTrue(repository.unlockedWallpaper("w0004").hasSuccessful())
        assertTrue(repository.consumeCoins(30, 0))
        // The balance drops by exactly the 30 consumed.
        assertEquals(start - 30, repository.getCoins())
        assertEquals(listOf("w0004"), repository.getUnlockedWallpapers(0, 30).map { it.key })

        // A second unlock reads as already unlocked, and more coins than the balance are refused.
        assertEquals(ApiResponse.CODE_ALREADY, repository.unlockedWallpaper("w0004").errCode)
        // Asking for the whole starting balance after 30 are gone is refused, and the balance
        // stays where it was.
        assertFalse(repository.consumeCoins(start, 0))
        assertEquals(start - 30, repository.getCoins())
    }

    @Test
    fun anUploadBecomesTheUsersWallpaper() = runBlocking {
        val repository = repository()
        val user = signIn(repository, "uid-upload")
        // A three-byte temp file; its content is not checked here.
        val file = File.createTempFile("upload", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        assertTrue(repository.upload(file, 0, "My wallpaper", user.name))
        val mine = repository.getUserWallpapers(user.key, 0, 30)
        assertEquals(1, mine.list.size)
        assertEquals("My wallpaper", mine.list[0].title)

        val url = repository.uploadPicture(file)
        assertTrue(url.startsWith(server.baseUrl))

        // A made wallpaper: its file is uploaded as its original, then it is published.
        val diy = repository.uploadDiyWallpaper(DiyReqUpload().apply { type = 1; name = "Made"; this.file = file })
        assertTrue(diy.unlockStatus)
        // The made wallpaper comes back unlocked but is not published until diyPublish.
        assertFalse(diy.resourceKey in repository.getPublishWallpapers(0, 30).list.map { it.key })
        assertTrue(repository.diyPublish(diy.resourceKey!!, true))
        assertEquals(diy.resourceKey, repository.getPublishWallpapers(0, 30).list.first().key)
    }

    @Test
    fun registrationAndProfile() = runBlocking {
        val repository = repository()
        UserSession.firebaseUserId = "uid-profile"
        // Before registration this uid has no user, so getUserInfo reads as empty.
        assertTrue(repository.getUserInfo().isEmpty())
        val user = signIn(repository, "uid-profile")

        assertTrue(repository.userUpdate(ApiReqUserInfo(name = "Renamed", introduction = "Hi", tags = "Cars,Space")))
        val info = repository.getUserInfo()
        assertEquals(user.key, info.key)
        assertEquals("Renamed", info.name)
        // Tags sent joined by commas come back in showTagText joined by slashes.
        assertEquals("Cars/Space", info.showTagText)
    }

    @Test
    fun aFailedCallReadsAsEmpty() = runBlocking {
        // Binding port 0 and closing the socket at once gives a port nothing listens on, so each
        // call below fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:$closedPort")
        val repository = repository()

        assertNull(repository.getWallpapers("home", ApiReqFeed(0, 30, 1080, 1920)).sections)
        assertTrue(repository.getLikedWallpapers(0, 30).isEmpty())
        // unlockedWallpaper returns ApiResponse.ERROR itself; the other calls give null sections,
        // an empty list, zero coins or a null item.
        assertEquals(ApiResponse.ERROR, repository.unlockedWallpaper("w0004"))
        assertEquals(0, repository.getCoins())
        assertTrue(repository.getWallpaper("w0001", Size(1080, 1920)).item == null)
    }
}
