/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer: media format).
 * Compile-only members that those cases touch; no app path reaches them. */
package o5;

public final class e0_2 {}
