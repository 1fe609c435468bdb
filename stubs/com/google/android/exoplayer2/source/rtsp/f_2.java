/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer RTSP: message channel).
 * Compile-only members that those cases touch; no app path reaches them. */
package com.google.android.exoplayer2.source.rtsp;

public final class f_2 {
    public interface b_2 {}
}
