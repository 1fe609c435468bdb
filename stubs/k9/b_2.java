/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Crashlytics: analytics connector listener).
 * Compile-only members that those cases touch; no app path reaches them. */
package k9;

public final class b_2 {
    public Object a;
    public Object b;
}
