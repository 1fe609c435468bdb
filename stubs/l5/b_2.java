/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (transport runtime: synchronization guard).
 * Compile-only members that those cases touch; no app path reaches them. */
package l5;

public final class b_2 {
    public interface a_2 { Object execute(); }
}
