/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Crashlytics: breadcrumb receiver).
 * Compile-only members that those cases touch; no app path reaches them. */
package m9;

public final class d_2 {
    public void e(n9.a_2 breadcrumb) {}
}
