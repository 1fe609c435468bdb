/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Crashlytics: direct analytics logger).
 * Compile-only members that those cases touch; no app path reaches them. */
package m9;

public final class e_2 {
    public final f9.a_2 connector;
    public e_2(f9.a_2 connector) { this.connector = connector; }
}
