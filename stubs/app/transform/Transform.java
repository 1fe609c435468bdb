/* Stand-in for a library-internal type (ExoPlayer: time scaling) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.transform;

public final class Transform {
    public interface Scaler { long scale(long value); }
}
