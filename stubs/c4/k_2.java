/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (the ad library: its registered revenue sink).
 * Compile-only members that those cases touch; no app path reaches them. */
package c4;

import ui.AdEventSink;

public final class k_2 {
    public static AdEventSink i;
}
