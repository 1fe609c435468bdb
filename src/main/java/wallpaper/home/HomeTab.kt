/*
 * Holds a tab's title and page id, plus a process-wide tab cache.
 */
package wallpaper.home

data class HomeTab(val title: String, val page: String) {
    companion object {
        var cachedTabs: List<HomeTab>? = null
    }
}
