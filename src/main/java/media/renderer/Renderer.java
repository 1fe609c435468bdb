/*
 * Declares a component that renders one track type from a SampleStream and also listens to
 * MediaEngine. Its methods cover the lifecycle (enable, start, stop, disable, reset), stream
 * handover (replaceStream, setCurrentStreamFinal), repeated render calls at a playback position
 * and elapsed realtime, and status queries such as isReady and isEnded.
 */
package media.renderer;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Renderer extends MediaEngine.Listener {
   void disable();

   /**
    * Enable, render, stream replacement, position reset, speed change and start declare
    * PlaybackException, so their failures reach the caller as checked exceptions.
    */
   void enable(RemixState configuration, Format[] formats, media.source.SampleStream stream, long position, boolean joining, boolean renderStart, long startPosition, long offset) throws PlaybackException;

   RendererCapabilities getCapabilities();

   /**
    * May be null when the renderer supplies no clock of its own.
    */
   @Nullable
   media.util.MediaClock getMediaClock();

   String getName();

   long getReadingPositionUs();

   int getState();

   @Nullable
   media.source.SampleStream getStream();

   int getTrackType();

   boolean hasReadStreamToEnd();

   boolean isCurrentStreamFinal();

   boolean isEnded();

   boolean isReady();

   void maybeThrowStreamError() throws IOException;

   void render(long position, long elapsedRealtime) throws PlaybackException;

   void replaceStream(Format[] formats, media.source.SampleStream stream, long startPosition, long offset) throws PlaybackException;

   void reset();

   void resetPosition(long position) throws PlaybackException;

   void setCurrentStreamFinal();

   void setIndex(int index);

   void setPlaybackSpeed(float currentSpeed, float targetSpeed) throws PlaybackException;

   void start() throws PlaybackException;

   void stop();

   public interface StreamListener {
      void onSleep();

      void onWakeup(long time);
   }
}
