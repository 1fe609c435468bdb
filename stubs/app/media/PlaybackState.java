/* Stand-in for a library-internal type (ExoPlayer playback info) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.media;

public final class PlaybackState {
    public int playbackState;
    public int suppressionReason;
}
