/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: video frame release helper).
 * Compile-only members that those cases touch; no app path reaches them. */
package o7;

public final class l_2 {
    public static final class a_2 { public interface a_3 {} }
    public long j;
    public long k;
}
