/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (ExoPlayer RTSP: data channel).
 * Compile-only members that those cases touch; no app path reaches them. */
package com.google.android.exoplayer2.source.rtsp;

public final class b_2 {
    public interface a_2 {}
}
