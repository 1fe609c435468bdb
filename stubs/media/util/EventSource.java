/* Stand-in for a library-internal type (ExoPlayer listener set) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package media.util;

public final class EventSource {
    public interface Listener { void invoke(Object listener); }
}
