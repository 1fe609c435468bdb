package adview

import android.view.View
import android.view.ViewGroup

/**
 * Collects the ad containers a list creates, so that their ad views can be dropped together
 * when the screen goes away.
 */
class AdViewDestroyer {
    val views: List<View> = ArrayList()

    /** Removes the ad views from every collected container and forgets the containers. */
    fun destroy() {
        destroyAll(views as ArrayList<View>)
    }

    companion object {
        /** Removes the ad views from each container in [containers], then empties it. */
        @JvmStatic
        fun destroyAll(containers: MutableList<*>) {
            for (container in containers) {
                (container as? ViewGroup)?.removeAllViews()
            }
            containers.clear()
        }
    }
}
