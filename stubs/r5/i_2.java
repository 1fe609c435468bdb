/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: simple decoder).
 * Compile-only members that those cases touch; no app path reaches them. */
package r5;

public abstract class i_2 {
    public final Object b = new Object();
    public h_2[] f = new h_2[16];
    public int h;
    public void c() {}
}
