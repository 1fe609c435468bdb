/*
 * Keeps the state shared by the DIY edit screens: emoji groups, sticker groups and a one-shot menu
 * event. The init block loads both lists once, emoji groups first and then stickers. When
 * remove-ads is purchased, every sticker's lock is copied with 0 and its state is emptied;
 * otherwise each item takes its state from the unlock cache. saveUnLockItemToCache writes an
 * unlocked item into unlock_sticker.json. findStickerByUrl only sees stickers after that load has
 * finished.
 */
package diy.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdUtils
import app.viewmodel.ConsumableEvent
import com.google.gson.GsonBuilder
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyEmojiGroup
import com.tallatro.wallpaper.data.model.diy.DiyLockState
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.diy.DiyStickerItem
import com.tallatro.wallpaper.data.model.diy.DiyTabMenuColor
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import wallpaper.support.CoroutineErrorHandler
import wallpaper.util.ErrorLogger

class DiyEditSharedViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    // 每个 tab 的 menu 颜色
    lateinit var tabMenuColor: DiyTabMenuColor
    /**
     * Created on first use; only saveUnLockItemToCache uses it, to serialize the unlock model.
     */
    val gson by lazy { GsonBuilder().create() }

    private val menuEvent = MutableLiveData<ConsumableEvent<Int>>()
    /**
     * Each postMenuEvent call stores a new ConsumableEvent that wraps the menu type.
     */
    val menuEventLive: MutableLiveData<ConsumableEvent<Int>>
        get() = menuEvent

    val emojiGroups = MutableLiveData<List<DiyEmojiGroup>>()
    val emojiGroupsLive: MutableLiveData<List<DiyEmojiGroup>>
        get() = emojiGroups
    val stickers = MutableLiveData<List<DiySticker>>()
    val stickersLive: MutableLiveData<List<DiySticker>>
        get() = stickers

    init {
        // Failures in either load go to CoroutineErrorHandler, so a failed emoji load also means
        // stickers are never loaded.
        viewModelScope.launch(CoroutineErrorHandler) {
            emojiGroups.value = withContext(Dispatchers.Default) {
                GetEmojiListCoroutine(this@DiyEditSharedViewModel)()
            }
            // The stickers load starts only after emojiGroups has been assigned; passing this
            // scope ties its async tasks to viewModelScope.
            stickers.value = loadStickers(this)
        }
    }

    fun findStickerByUrl(url: String): DiySticker? {
        // This returns null until the init load has set stickers, and otherwise the first group
        // holding an item whose url matches exactly.
        val sticker = stickers.value ?: return null
        return sticker.find { it.stickers.any { it.url == url } }
    }

    fun postMenuEvent(type: Int) {
        menuEvent.value = ConsumableEvent(type)
    }

    // 贴纸 锁项 的获取与管理
    private suspend fun loadStickers(scope: CoroutineScope): List<DiySticker> = if (AdUtils.isRemoveAdsPurchased()) {
        // With remove-ads purchased, the unlock cache is not read at all.
        val stickerList = scope.async { DiyStickerTaskCoroutine(this@DiyEditSharedViewModel)() }.await()
        stickerList.forEach {
            // Each group's stickers list is replaced with new items, so the returned groups are
            // the same objects, changed in place.
            it.stickers = it.stickers.map { item ->
                DiyStickerItem(
                    item.url,
                    item.lock.copy(0),
                    emptyDiyLockState()
                )
            }
        }
        stickerList
    } else {
        // Both tasks start before either await, so the sticker list and the unlock cache load at
        // the same time.
        val stickerListAsync =
            scope.async { DiyStickerTaskCoroutine(this@DiyEditSharedViewModel)() }
        val unlockInitAsync =
            scope.async { UnlockStickerTaskCoroutine(this@DiyEditSharedViewModel)() }
        val stickerList = stickerListAsync.await()
        val unlockSticker = unlockInitAsync.await()
        stickerList.forEach {
            it.stickers = it.stickers.map { item ->
                val url = item.url
                val newState: DiyLockState
                // Example: if the cache holds url A with state S, item A gets S and item B gets an
                // empty state; if the cache is empty, every item gets an empty state, and every
                // item keeps the lock it was loaded with.
                if (!unlockSticker.isEmpty()) {
                    val stickerItem = unlockSticker.list.firstOrNull { it1 ->
                        it1.url == url
                    }
                    newState = stickerItem?.state ?: emptyDiyLockState()
                } else {
                    newState = emptyDiyLockState()
                }
                DiyStickerItem(
                    item.url,
                    item.lock,
                    newState
                )
            }
        }
        stickerList
    }

    fun saveUnLockItemToCache(unLockItem: DiyStickerItem) {
        viewModelScope.launch {
            try {
                // The existing cached model is read on the IO dispatcher, then changed and written
                // back whole.
                val model = withContext(Dispatchers.IO) {
                    GetUnlockStickerListCoroutine(this@DiyEditSharedViewModel)()
                }
                val list = model.list
                // Example: a cached list [A, B] with B being saved again becomes [A, B'], so this
                // call leaves one entry for that url.
                list.removeAll { it.url == unLockItem.url }
                list.add(unLockItem.toUnLockItem())
                val file = File(getApplication<WallpaperApplication>().filesDir, "unlock_sticker.json")
                file.writeText(gson.toJson(model))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLogger.logError(e)
            }
        }
    }
}
