/* Stand-in for a library-internal type (ExoPlayer player) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.media;

public interface Player {
    interface Listener {
        default void onPlaybackStateChanged(int state) {}
        default void onPlaybackSuppressionReasonChanged(int reason) {}
        default void onMediaMetadataChanged(MediaMetadata metadata) {}
    }
}
