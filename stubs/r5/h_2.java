/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: decoder output buffer).
 * Compile-only members that those cases touch; no app path reaches them. */
package r5;

public abstract class h_2 {
    public interface a_2 { void c(h_2 buffer); }
    public void f() {}
}
