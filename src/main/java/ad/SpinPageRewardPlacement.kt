/*
 * Declares the "spin_page_reward" placement as one shared instance whose prepareAd override
 * returns false.
 */
package ad

class SpinPageRewardPlacement constructor() : ActivityPlacement("spin_page_reward") {

    override fun prepareAd(): Boolean {
        return false
    }

    companion object {
        val instance = SpinPageRewardPlacement()
    }
}
