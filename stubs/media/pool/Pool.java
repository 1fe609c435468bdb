/* Stand-in for a library-internal type (ExoPlayer buffer pool) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package media.pool;

import java.util.ArrayDeque;

import media.buffer.BufferPool;

public final class Pool {
    public static class Entry extends BufferPool {
        public int refCount;
        public Object data;
    }
    public final ArrayDeque<Entry> entries = new ArrayDeque<>();
}
