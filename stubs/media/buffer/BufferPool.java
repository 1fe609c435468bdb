/* Stand-in for a library-internal type (ExoPlayer decoder buffers) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package media.buffer;

public class BufferPool {
    public interface Listener { void onRelease(BufferPool buffer); }
}
