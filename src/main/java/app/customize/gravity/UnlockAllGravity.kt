/*
 * Stateless function object that calls updateUnlockedBy(1) on the given gravity's state.
 */
package app.customize.gravity

import com.tallatro.wallpaper.data.model.customize.CustomizeGravity

object UnlockAllGravity : Function1<CustomizeGravity, Unit> {
    override fun invoke(customize: CustomizeGravity) {
        customize.state.updateUnlockedBy(1)
    }
}
