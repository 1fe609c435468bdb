/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer event flags).
 * Compile-only members that those cases touch; no app path reaches them. */
package n7;

public final class j_2 {
    private final int[] flags;
    public j_2(int... flags) { this.flags = flags; }
    public int c() { return flags.length; }
    public int b(int index) { return flags[index]; }
}
