/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (transport runtime: uploader).
 * Compile-only members that those cases touch; no app path reaches them. */
package app.callback;

public final class l_2 {
    public final k5.q_2 c = new k5.q_2();
    public final k5.q_2 i = new k5.q_2();
}
