/* Stand-in for a library-internal type (ExoPlayer: a time curve) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.transform;

public interface Curve {
    long map(long value);
}
