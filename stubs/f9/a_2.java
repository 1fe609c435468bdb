/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase analytics connector).
 * Compile-only members that those cases touch; no app path reaches them. */
package f9;

public interface a_2 {
    interface a_3 {}
    a_3 g(String origin, Object listener);
}
