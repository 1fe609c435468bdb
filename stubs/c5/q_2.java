/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (transport runtime: transport context).
 * Compile-only members that those cases touch; no app path reaches them. */
package c5;

public final class q_2 {}
