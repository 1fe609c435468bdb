package layer

/**
 * One animated layer of a wallpaper: it takes its data, then runs between start and stop until
 * release frees what it holds.
 */
interface WallpaperLayer<T> {
    fun setData(data: T?)

    fun start()

    fun stop()

    fun release()
}
