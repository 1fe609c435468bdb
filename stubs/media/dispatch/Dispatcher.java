/* Stand-in for a library-internal type (ExoPlayer error dispatch) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package media.dispatch;

public final class Dispatcher {
    public interface ErrorListener { void onError(Exception error); }
}
