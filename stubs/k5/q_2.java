/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (transport runtime: event store).
 * Compile-only members that those cases touch; no app path reaches them. */
package k5;

import java.util.ArrayList;
import java.util.List;

public class q_2 {
    public interface a_2 { Object apply_2(Object input); }
    public interface Clock { long a(); }
    public static final class b_2 {
        public final String a, b;
        public b_2(String a, String b) { this.a = a; this.b = b; }
    }
    public final Clock b = System::currentTimeMillis;
    public final List<Object> events = new ArrayList<>();
    public void b(long count, g5.c_2.a_2 reason, String logSource) {}
    public void a() {}
    public Object j(c5.q_2 context) { return null; }
    public void f(Iterable<?> events) {}
    public Iterable<c5.q_2> p() { return new ArrayList<>(); }
    public void a(c5.q_2 context, int attempt) {}
}
