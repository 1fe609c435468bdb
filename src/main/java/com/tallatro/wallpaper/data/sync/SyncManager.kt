package com.tallatro.wallpaper.data.sync

import androidx.lifecycle.Observer
import app.coins.CoinManager
import wallpaper.util.RepositoryHolder
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

/**
 * Hands what the user did on this device before signing in to the server: the liked
 * wallpapers and the unlocked ones; then takes the account's coin balance from it.
 */
object SyncManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun sync() {
        if (UserSession.userKey.isEmpty()) return
        scope.launch {
            try {
                val repository = repository()
                val liked = repository.getLocalLikedWallpapers().wallpapers.map { it.key }
                if (liked.isNotEmpty()) repository.syncLikedWallpapers(liked)
                val unlocked = repository.getWallpapersHistory().wallpapers
                    .filter { it.state.unlocked }.map { it.key }
                if (unlocked.isNotEmpty()) repository.batchUnlock(unlocked)
                // The account's balance is the server's: the toolbar, Me and the coins center show it.
                val coins = repository.getCoins()
                withContext(Dispatchers.Main) { CoinManager.addBalance(coins - CoinManager.getBalanceValue()) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun repository(): DefaultWallpapersRepository = RepositoryHolder.repository ?: run {
        val context = WallpaperApplication.instance.applicationContext
        DefaultWallpapersRepository(WallpapersLocalDataSource(context), WallpapersRemoteDataSource(context))
            .also { RepositoryHolder.repository = it }
    }
}

/**
 * Syncs each time the user signs in.
 */
class LoginSyncObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) SyncManager.sync()
    }
}
