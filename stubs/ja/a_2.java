/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase components: deferred provider).
 * Compile-only members that those cases touch; no app path reaches them. */
package ja;

public final class a_2 {
    public interface a_3 { void h(b_2 provider); }
}
