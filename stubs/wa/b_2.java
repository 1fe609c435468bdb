/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (the ad library: debug-log switch).
 * Compile-only members that those cases touch; no app path reaches them. */
package wa;

public final class b_2 {
    public static boolean e;
}
