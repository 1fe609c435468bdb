/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: wake-lock holder).
 * Compile-only members that those cases touch; no app path reaches them. */
package qa;

public final class n0_2 {
    public interface a_2 { void a(); }
}
