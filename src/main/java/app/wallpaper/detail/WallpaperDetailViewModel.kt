/*
 * Holds the detail screen's wallpaper and like count as LiveData. It also carries one-shot
 * ConsumableEvent streams for the liked, like count, unlock, download, cancel and share signals.
 * Each notify method wraps its value in a new ConsumableEvent and sets it, so every call emits a
 * fresh event even when the payload repeats. Because setValue is used, these methods must be
 * called on the main thread. dialogSetWallpaper keeps no state; it turns a string into a File and
 * passes it to the file helper.
 */
package app.wallpaper.detail

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.Wallpaper
import java.io.File
import wallpaper.support.WallpaperFileUtils

/**
 * Each mutable LiveData stays private behind a read-only view, except mutableShareEvent,
 * mutableUnlockEvent (the rewarded unlock writes it), mutableLikeCount (the coin balance observer
 * writes it) and mutableWallpaper.
 */
class WallpaperDetailViewModel : ViewModel() {

    val mutableWallpaper = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = mutableWallpaper

    val mutableLikeCount = MutableLiveData<Int>()
    val likeCount: LiveData<Int> = mutableLikeCount

    private val mutableLikedEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val likedEvent: LiveData<ConsumableEvent<Unit>> = mutableLikedEvent

    private val mutableLikeCountEvent = MutableLiveData<ConsumableEvent<Int>>()
    val likeCountEvent: LiveData<ConsumableEvent<Int>> = mutableLikeCountEvent

    val mutableUnlockEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val unlockEvent: LiveData<ConsumableEvent<Unit>> = mutableUnlockEvent

    private val mutableDownloadEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val downloadEvent: LiveData<ConsumableEvent<Unit>> = mutableDownloadEvent

    private val mutableCancelEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val cancelEvent: LiveData<ConsumableEvent<Unit>> = mutableCancelEvent

    val mutableShareEvent = MutableLiveData<ConsumableEvent<Int>>()
    val shareEvent: LiveData<ConsumableEvent<Int>> = mutableShareEvent

    fun notifyLiked() {
        mutableLikedEvent.setValue(ConsumableEvent(Unit))
    }

    fun notifyUnlocked() {
        mutableDownloadEvent.setValue(ConsumableEvent(Unit))
    }

    /**
     * The count travels inside the event object, so a repeated count still produces a new event
     * for observers.
     */
    fun notifyLikeCount(count: Int) {
        mutableLikeCountEvent.setValue(ConsumableEvent(count))
    }

    fun notifyCanceled() {
        mutableCancelEvent.setValue(ConsumableEvent(Unit))
    }

    /** Opens the system "set as" chooser for the local image at [url] (a file uri or path). */
    fun dialogSetWallpaper(context: Context, url: String): Boolean =
        WallpaperFileUtils.openSetAsWallpaperChooser(context, File(Uri.parse(url).path ?: url))
}
