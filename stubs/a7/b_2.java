/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: subtitle decoder).
 * Compile-only members that those cases touch; no app path reaches them. */
package a7;

public class b_2 extends r5.i_2 {}
