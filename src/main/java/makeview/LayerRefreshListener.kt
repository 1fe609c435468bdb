package makeview

/**
 * Lets a layer ask its make view for work on the render thread (a layer's delete handle was tapped).
 */
fun interface LayerRefreshListener {
    fun onRefresh()
}
