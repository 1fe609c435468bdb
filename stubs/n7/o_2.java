/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer listener set).
 * Compile-only members that those cases touch; no app path reaches them. */
package n7;

public final class o_2 {
    public interface a_2 { void invoke(Object listener); }
    public interface b_2 { void e(Object listener, j_2 flags); }
}
