/* Stand-in for a library-internal type (ExoPlayer listener set) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.events;

public final class EventSource {
    public interface Event { void invoke(Object listener); }
}
