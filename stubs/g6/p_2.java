/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: codec utilities).
 * Compile-only members that those cases touch; no app path reaches them. */
package g6;

public final class p_2 {
    public interface f_2 { int e(Object codecInfo); }
    public static class b_2 extends Exception {}
}
