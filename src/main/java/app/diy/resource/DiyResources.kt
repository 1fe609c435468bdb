/*
 * Lazily builds one DiyDao and forwards each suspend call to it. Any Throwable from the DAO
 * becomes a fallback value: an empty list for queries, and -1 for insert, delete and update.
 */
package app.diy.resource

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

object DiyResources {

    /**
     * The DAO is built only on the first access through dao, so nothing is created until a method
     * runs.
     */
    private val daoLazy = lazy { DiyDao() }
    private val dao: DiyDao
        get() = daoLazy.value

    suspend fun queryAll(predicate: (DiyWallpaper) -> Boolean): List<DiyWallpaper> {
        return try {
            dao.queryAll(predicate)
        } catch (throwable: Throwable) {
            emptyList()
        }
    }

    suspend fun insert(type: Int, wallpaper: DiyWallpaper): Int {
        return try {
            dao.insert(type, wallpaper)
        } catch (throwable: Throwable) {
            -1
        }
    }

    suspend fun delete(wallpaper: DiyWallpaper): Int {
        return try {
            dao.delete(wallpaper)
        } catch (throwable: Throwable) {
            -1
        }
    }

    suspend fun update(
        predicate: (DiyWallpaper) -> Boolean,
        action: (DiyWallpaper) -> Unit
    ): Int {
        return try {
            dao.update(predicate, action)
        } catch (throwable: Throwable) {
            -1
        }
    }
}
