/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Crashlytics: breadcrumb).
 * Compile-only members that those cases touch; no app path reaches them. */
package n9;

public final class a_2 {}
