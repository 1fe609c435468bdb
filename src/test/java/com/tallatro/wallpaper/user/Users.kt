package com.tallatro.wallpaper.user

import android.app.Activity
import android.util.Size
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.api.toItemWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** The user jobs' shared steps: the app's repository, a registered user, a server wallpaper, an open dialog. */
object Users {
    fun repository(): DefaultWallpapersRepository {
        val context = RuntimeEnvironment.getApplication()
        return DefaultWallpapersRepository(WallpapersLocalDataSource(context), WallpapersRemoteDataSource(context))
    }

    /** Registers [name] on the server under [firebaseId] and keeps the session as a sign-in does. */
    fun signIn(name: String, firebaseId: String = "fb-$name"): UserInfo = runBlocking {
        UserSession.firebaseUserId = firebaseId
        val info = repository().userRegister(JsonObject().apply {
            addProperty("name", name)
            addProperty("img", "")
            addProperty("birthday", "May/1990")
        })
        UserSession.save(info)
        info
    }

    /** Who the server says the signed-in user is. */
    fun me(): UserInfo = runBlocking { repository().getUserInfoByKey(UserSession.userKey) }

    fun wallpaper(key: String): ItemWallpaper = runBlocking {
        repository().getWallpaper(key, Size(100, 100)).item!!.toItemWallpaper(SectionItem("", "", 2))
    }

    fun dialogView(activity: Activity): View? = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.window?.decorView
}
