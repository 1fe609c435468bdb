/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase components: provider).
 * Compile-only members that those cases touch; no app path reaches them. */
package ja;

public interface b_2 {
    Object get();
}
