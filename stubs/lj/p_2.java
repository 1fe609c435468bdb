/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (OkHttp: event listener).
 * Compile-only members that those cases touch; no app path reaches them. */
package lj;

public class p_2 {
    public interface b_2 { p_2 create(e_2 call); }
    public static p_2 a(p_2 listener, e_2 call) { return listener; }
}
