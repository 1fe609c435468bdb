/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Crashlytics: breadcrumb handler).
 * Compile-only members that those cases touch; no app path reaches them. */
package m9;

public interface a_2 {
    void d(android.os.Bundle bundle);
}
