/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer analytics listener).
 * Compile-only members that those cases touch; no app path reaches them. */
package p5;

public interface a0_2 {
    final class a_2 {}
    default void B() {}
    default void F() {}
    default void I() {}
    default void K() {}
    default void L() {}
    default void O() {}
    default void P() {}
    default void U() {}
    default void Y() {}
    default void g() {}
    default void i() {}
    default void k0() {}
    default void l() {}
    default void m() {}
    default void m0() {}
}
