package com.tallatro.wallpaper.data.source

/**
 * The pages of the home feed, by the key the server and the tabs know them under.
 */
object WallpaperPage {

    const val HOME = "home"
    const val NEW = "new"
    const val LIVE = "live"
    const val PAGE_4D = "4d"
    const val PAGE_4K = "4k"
    const val GRAVITY = "gravity"
    const val PUZZLE = "puzzle"

    private val TABS = setOf(HOME, NEW, LIVE, PAGE_4D, PAGE_4K, GRAVITY)

    /**
     * The analytics source of a wallpaper opened from [page].
     */
    @JvmStatic
    fun toSource(page: String): String = "page_$page"

    /**
     * Whether [page] is a tab of the home feed a banner may jump to.
     */
    @JvmStatic
    fun hasSupportJumpTab(page: String): Boolean = page in TABS
}
