/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: topics store).
 * Compile-only members that those cases touch; no app path reaches them. */
package qa;

import java.util.ArrayList;
import java.util.List;

public final class f0_2 {
    public static final class Queue {
        public final List<String> items = new ArrayList<>();
        public void a(String item) { items.add(item); }
    }
    public final Queue a = new Queue();
}
