/* Stand-in for a library-internal type (ExoPlayer: a listener event) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package media.util;

public interface Listener {
    void accept(Object listener);
}
