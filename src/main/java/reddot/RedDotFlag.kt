package reddot

/** Set once the lucky page has been shown in this process. */
object RedDotFlag {
    @JvmField
    var luckyVisited = false
}
