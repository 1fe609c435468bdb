/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: codec info).
 * Compile-only members that those cases touch; no app path reaches them. */
package g6;

public class l_2 {
    public boolean e(o5.e0_2 format) throws p_2.b_2 { return false; }
}
