/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: topics subscriber).
 * Compile-only members that those cases touch; no app path reaches them. */
package qa;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class h0_2 {
    public final Map<String, ArrayDeque<Object>> e = new HashMap<>();
    public final f0_2 h = new f0_2();
    public void f() {}
}
