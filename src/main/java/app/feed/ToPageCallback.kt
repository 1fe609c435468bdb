/*
 * Forwards a page index to HomeFragment as a to_page result keyed page_index.
 */
package app.feed

import androidx.core.os.bundleOf

class ToPageCallback(private val fragment: HomeFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.sendResult("to_page", bundleOf("page_index" to index))
    }
}
