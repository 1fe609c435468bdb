package adlib

/** The ad layer's log switch; the ad start-up turns it off. */
object AdLog {
    @JvmField
    var debug: Boolean = false
}
