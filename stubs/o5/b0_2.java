/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: player message target).
 * Compile-only members that those cases touch; no app path reaches them. */
package o5;

public final class b0_2 {
    public interface e_2 {}
}
