/*
 * Keeps the user's coin balance in a LiveData mirrored to shared preferences, and forwards earned
 * or spent coins to the repository only when a user is logged in. On first access it reuses the
 * repository held in RepositoryHolder or builds one from local and remote sources, then loads the
 * saved balance. Changes made by saveCoins and consumeCoins go through addBalance, which updates
 * the LiveData and the stored value together, while loadBalance rereads the stored value.
 */
package app.coins

import wallpaper.util.RepositoryHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import session.UserSession
import prefs.SPUtils

object CoinManager {

    val repository: DefaultWallpapersRepository
    val balance: MutableLiveData<Int> = MutableLiveData()

    init {
        val context = WallpaperApplication.instance

        val existing = RepositoryHolder.repository
        repository = existing ?: DefaultWallpapersRepository(
            WallpapersLocalDataSource(context.applicationContext),
            WallpapersRemoteDataSource(context.applicationContext)
        ).apply {
            // Stored back so later readers of RepositoryHolder get this same instance.
            RepositoryHolder.repository = this
        }
        loadBalance()
    }

    fun getBalanceValue(): Int = balance.value ?: 0

    fun getBalance(): LiveData<Int> {
        if (balance.value == null) {
            loadBalance()
        }
        return balance
    }

    fun loadBalance() {
        balance.value = SPUtils.getInt("user_coins_balance", 0)
    }

    suspend fun saveCoins(coins: Int, cash: Int) {
        addBalance(coins)
        if (UserSession.isLoggedIn()) {
            repository.saveCoins(coins, cash)
        }
    }

    // The local balance is deducted first; the call reports success either way.
    suspend fun consumeCoins(coins: Int, order: Int): Boolean {
        addBalance(-coins)
        if (UserSession.isLoggedIn()) {
            repository.consumeCoins(coins, order)
        }
        return true
    }

    @Synchronized
    fun addBalance(delta: Int) {
        // A null value counts as 0, and nothing clamps the result; e.g. an unset balance plus 5
        // gives 5, and 3 plus -10 gives -7.
        val newVal = (balance.value ?: 0) + delta
        balance.value = newVal
        SPUtils.put("user_coins_balance", newVal)
    }
}
