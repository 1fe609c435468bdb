/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: request deduplicator).
 * Compile-only members that those cases touch; no app path reaches them. */
package qa;

import java.util.HashMap;
import java.util.Map;

public final class z_2 {
    public final Map<String, Object> b = new HashMap<>();
}
