package app.diy.resource

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The DIY wallpapers the user made, kept newest first in files/diy/diy_wallpapers.json. Each entry
 * is read back as the class its type names.
 */
class DiyDao {

    private val gson = Gson()
    private val mutex = Mutex()
    private val file: File
        get() = File(WallpaperApplication.instance.filesDir, "diy/diy_wallpapers.json")

    private fun read(): MutableList<DiyWallpaper> {
        val file = file
        if (!file.exists()) return ArrayList()
        val array = JsonParser.parseString(file.readText()).asJsonArray
        return array.mapTo(ArrayList()) { element ->
            val type = element.asJsonObject.get("type")?.asInt ?: 1
            gson.fromJson(element, emptyDiyWallpaper(type).javaClass)
        }
    }

    private fun write(list: List<DiyWallpaper>) {
        val array = JsonArray()
        list.forEach { array.add(gson.toJsonTree(it)) }
        file.parentFile?.mkdirs()
        file.writeText(gson.toJson(array))
    }

    private suspend fun <T> locked(block: () -> T): T =
        withContext(Dispatchers.IO) { mutex.withLock { block() } }

    suspend fun queryAll(predicate: (DiyWallpaper) -> Boolean): List<DiyWallpaper> =
        locked { read().filter(predicate) }

    /**
     * Adds the wallpaper as the given type (a new key when it has none), replacing an entry with
     * the same key; returns 1.
     */
    suspend fun insert(type: Int, wallpaper: DiyWallpaper): Int = locked {
        wallpaper.type = type
        val list = read()
        if (wallpaper.key.isEmpty()) {
            var time = System.currentTimeMillis()
            while (list.any { it.key == "diy_$time" }) time++
            wallpaper.key = "diy_$time"
        }
        list.removeAll { it.key == wallpaper.key }
        list.add(0, wallpaper)
        write(list)
        1
    }

    /** Removes the entries with the wallpaper's key; returns how many went. */
    suspend fun delete(wallpaper: DiyWallpaper): Int = locked {
        val list = read()
        val before = list.size
        list.removeAll { it.key == wallpaper.key }
        if (list.size != before) write(list)
        before - list.size
    }

    /** Runs action on every matching entry and saves them; returns how many matched. */
    suspend fun update(predicate: (DiyWallpaper) -> Boolean, action: (DiyWallpaper) -> Unit): Int = locked {
        val list = read()
        val matched = list.filter(predicate)
        matched.forEach(action)
        if (matched.isNotEmpty()) write(list)
        matched.size
    }
}
