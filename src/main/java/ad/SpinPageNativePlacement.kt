/*
 * Declares the "spin_page_native" native banner placement with adCount 1, as one shared instance.
 */
package ad

class SpinPageNativePlacement constructor() :
    NativeBannerPlacement("spin_page_native", adCount = 1) {



    companion object {

        val instance =SpinPageNativePlacement()
    }
}
