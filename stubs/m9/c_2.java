/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Crashlytics: blocking analytics logger).
 * Compile-only members that those cases touch; no app path reaches them. */
package m9;

public final class c_2 implements k9.a_2.Receiver {
    public final e_2 logger;
    public c_2(e_2 logger) { this.logger = logger; }
    @Override public void d(android.os.Bundle bundle) {}
}
