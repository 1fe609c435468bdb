/* Stand-in for a library-internal type (ExoPlayer's player) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package media.renderer;

public interface v0_2 {
    interface b_2 { void onEvents(v0_2 player, c_2 events); }
    final class c_2 {
        public final n7.j_2 flags;
        public c_2(n7.j_2 flags) { this.flags = flags; }
    }
}
