/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Crashlytics: analytics event proxy).
 * Compile-only members that those cases touch; no app path reaches them. */
package k9;

import java.util.ArrayList;

public final class a_2 {
    public interface Receiver { void d(android.os.Bundle bundle); }
    public Receiver a;
    public Object b;
    public final ArrayList<n9.a_2> c = new ArrayList<>();
}
