/*
 * Defines the wallpaper model that the detail, set-as and customize screens pass around; it is
 * Parcelable, so it can travel in screen arguments. The base class holds the common fields and the
 * lock checks, which combine the server's Lock with the user's WallpaperState. Each subclass
 * overrides every base field and adds the content of one kind. Equality needs the same concrete
 * class plus matching key, type, lock, state and urls.
 */
package com.tallatro.wallpaper.data.model

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import com.kk.parallax3d.model.Parallax
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import kotlinx.parcelize.Parcelize

/**
 * A wallpaper as the detail, set-as and customize screens use it. [type] 0 image, 1 parallax,
 * 2 gravity, 3 video, 4 animated; the subclasses carry each kind's content.
 */
@Keep
@Parcelize
open class Wallpaper(
    open val type: Int,
    open val sectionItem: SectionItem,
    open val key: String,
    open val title: String,
    open val thumbUrl: String,
    open val microThumb: String,
    open val imageUrl: String,
    open val author: Author?,
    open val lock: Lock,
    open val state: WallpaperState,
    open val chargeAnimContent: ChargeAnimContent? = null,
) : FeedItem, Parcelable {

    /** The type of the item this one was made from (customize wraps other kinds). */
    var originType: Int = type

    /**
     * Lock type 0 counts as unlocked whatever the state says; any other lock is unlocked once any
     * bit of unlockedBy is set, for example 2 after paying coins.
     */
    val unlocked: Boolean get() = lock.type == 0 || state.unlocked

    /**
     * True only while a coin lock (type 2) still applies; an unlock by any means, even a reward
     * video, clears it.
     */
    val unlockByCoin: Boolean get() = lock.type == 2 && !unlocked

    /**
     * Gives the same value as unlockByCoin under a second name.
     */
    val lockedByCoin: Boolean get() = unlockByCoin

    /**
     * True while a puzzle lock (type 5) still applies; the puzzle itself is in lock.puzzle.
     */
    val unlockByPuzzle: Boolean get() = lock.type == 5 && !unlocked

    /** A mystery gift that is still wrapped. */
    val hasMysteryAndUnlock: Boolean get() = lock.type == 3 && !unlocked

    /**
     * Puts what analytics needs to know about this wallpaper into [bundle].
     */
    fun withSourceBundle(source: String, bundle: Bundle) {
        bundle.putString("source", source)
        bundle.putString("key", key)
        bundle.putString("name", title)
        bundle.putInt("type", type)
        bundle.putInt("lock_type", lock.type)
        // The author key is written only when there is an author, so the bundle has no author
        // entry otherwise.
        author?.let { bundle.putString("author", it.name) }
    }

    /**
     * Builds the list row for this wallpaper. originType, chargeAnimContent and the subclass
     * content, such as a video url, are not carried into the row.
     */
    fun toItemWallpaper(): ItemWallpaper = ItemWallpaper(
        key = key,
        type = type,
        title = title,
        thumbUrl = thumbUrl,
        microThumb = microThumb,
        imageUrl = imageUrl,
        sectionItem = sectionItem,
        author = author,
        lock = lock,
        state = state,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The concrete classes must match, so a VideoWallpaper never equals a plain Wallpaper with
        // the same key.
        if (other !is Wallpaper || other.javaClass != javaClass) return false
        // WallpaperState is a data class and is compared by value. So the same key with a
        // different like or unlock state makes the two unequal.
        return key == other.key && type == other.type && lock == other.lock && state == other.state &&
            imageUrl == other.imageUrl && thumbUrl == other.thumbUrl
    }

    /**
     * Uses only key and type, both of which are checked in equals, so equal wallpapers always
     * share a hash.
     */
    override fun hashCode(): Int = key.hashCode() * 31 + type
}

/**
 * A video wallpaper whose videoUrl is the clip. Every base field is redeclared here, so all of
 * them are constructor properties that Parcelize writes and reads back.
 */
@Keep
@Parcelize
class VideoWallpaper(
    override val type: Int,
    override val sectionItem: SectionItem,
    override val key: String,
    override val title: String,
    override val thumbUrl: String,
    override val microThumb: String,
    override val imageUrl: String,
    override val author: Author?,
    override val lock: Lock,
    override val state: WallpaperState,
    override val chargeAnimContent: ChargeAnimContent? = null,
    val videoUrl: String,
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state, chargeAnimContent)

/**
 * gravityImage holds the background and the falling elements that toBoxElements hands to the
 * physics renderer.
 */
@Keep
@Parcelize
class GravityWallpaper(
    override val type: Int,
    override val sectionItem: SectionItem,
    override val key: String,
    override val title: String,
    override val thumbUrl: String,
    override val microThumb: String,
    override val imageUrl: String,
    override val author: Author?,
    override val lock: Lock,
    override val state: WallpaperState,
    override val chargeAnimContent: ChargeAnimContent? = null,
    val gravityImage: GravityImage,
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state, chargeAnimContent)

/**
 * parallax holds the layered image; toWallpaper builds one only on a device with a gyroscope.
 */
@Keep
@Parcelize
class ParallaxWallpaper(
    override val type: Int,
    override val sectionItem: SectionItem,
    override val key: String,
    override val title: String,
    override val thumbUrl: String,
    override val microThumb: String,
    override val imageUrl: String,
    override val author: Author?,
    override val lock: Lock,
    override val state: WallpaperState,
    override val chargeAnimContent: ChargeAnimContent? = null,
    val parallax: Parallax,
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state, chargeAnimContent)

/**
 * animImage holds the frames zip and the colour behind them; toWallpaper never builds one with an
 * empty zip.
 */
@Keep
@Parcelize
class AnimWallpaper(
    override val type: Int,
    override val sectionItem: SectionItem,
    override val key: String,
    override val title: String,
    override val thumbUrl: String,
    override val microThumb: String,
    override val imageUrl: String,
    override val author: Author?,
    override val lock: Lock,
    override val state: WallpaperState,
    override val chargeAnimContent: ChargeAnimContent? = null,
    val animImage: AnimImage,
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state, chargeAnimContent)
