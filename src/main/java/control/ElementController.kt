/*
 * Lifecycle and query contract for an element controller: start/stop, pause/resume, reset,
 * release.
 */
package control

interface ElementController {
    fun start()
    fun stop()
    fun reset()
    fun pause()
    fun resume()
    fun release()
    fun getCount(): Int
    fun getState(): Int
}
