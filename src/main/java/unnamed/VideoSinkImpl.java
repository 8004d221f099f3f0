/*
 * Implements a video sink that hands frame release to a FrameReleaseHelper and frame timing to a
 * VideoRenderer. queueFrame stores each frame and appends its timestamp to a growable ring buffer.
 * Format and stream offset changes are keyed to the time just after the last queued frame, and
 * flush empties the timestamp queue while keeping only the newest queued offset and size.
 * -9223372036854775807L (Long.MIN_VALUE + 1) marks unset times throughout, and the scaling tasks
 * queued with each frame are dropped until setListener installs a direct executor.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;
import androidx.media3.common.util.Assertions;
import com.google.common.util.concurrent.MoreExecutors;

public final class VideoSinkImpl implements VideoSink {
   public final ArrayDeque pendingFrames;
   public final FrameReleaseHelper frameSink;
   public final VideoRenderer timing;
   public final SinkSupplier sinkProvider;
   public Format inputFormat;
   public VideoListener listener;
   public ScalingMode scalingMode;
   public Executor executor;
   public Surface surface;
    public long lastPositionUs;

    public VideoSinkImpl(FrameReleaseHelper frameSink, SinkSupplier sinkProvider, RendererCapabilities capabilities) {
      this.frameSink = frameSink;
      this.sinkProvider = sinkProvider;
      frameSink.capabilities = capabilities;
      this.timing = new VideoRenderer(new LambdaCallback(5, this), frameSink, sinkProvider);
      this.pendingFrames = new ArrayDeque<>();
      FormatBuilder builder = new FormatBuilder();
      this.inputFormat = new Format(builder);
      // lastPositionUs starts unset, so the first onInputFormatChanged treats any real offset as
      // new.
      this.lastPositionUs = -9223372036854775807L;
      this.scalingMode = ScalingMode.DEFAULT;
      // Until setListener runs, this executor discards every runnable, including the kind 25
      // scaling tasks from queueFrame.
      this.executor = runnable -> { };
      this.listener = new DefaultListener();
   }

    @Override
    public final void onStarted() {
   }

    @Override
    public final boolean isReady() {
      VideoRenderer renderer = this.timing;
      long lastPosition = renderer.lastPositionUs;
      // Ready only after signalEndOfStream has set a last position and the renderer has released
      // up to exactly that time; each queueFrame clears that position again.
      return lastPosition != -9223372036854775807L && renderer.lastReleasedTimeUs == lastPosition;
   }

    @Override
    public final void clearSurface() {
      this.surface = null;
      this.frameSink.setSurface(null);
   }

    @Override
    public final Surface getSurface() {
      Surface current = this.surface;
      // Throws NullPointerException when no surface is set, e.g. after clearSurface.
      current.getClass();
      return current;
   }

    @Override
    public final void setSurface(Surface surface, SurfaceInfo info) {
      this.surface = surface;
      this.frameSink.setSurface(surface);
   }

    @Override
    public final boolean queueFrame(long timestampUs, FrameBuffer frame) {
      this.pendingFrames.add(frame);
      VideoRenderer renderer = this.timing;
      LongArrayQueue queue = renderer.timestampQueue;
      int size = queue.size;
      long[] values = (long[]) queue.values;
      // A full buffer doubles in size. If the doubled length overflows to a negative number, an
      // error is logged and false is returned.
      if (size == values.length) {
         int newCapacity = values.length << 1;
         if (newCapacity < 0) {
            LogUtils.error("Frame timestamp queue capacity overflow");
            return false;
         }

         long[] grown = new long[newCapacity];
         int length = values.length;
         int head = queue.head;
         int tailCount = length - head;
         // Copies oldest-first so the new array starts at the old head; e.g. capacity 4 with head
         // 2 copies slots 2 and 3, then 0 and 1, into slots 0 to 3, leaving head 0 and tail 3.
         System.arraycopy(values, head, grown, 0, tailCount);
         System.arraycopy((long[]) queue.values, 0, grown, tailCount, head);
         queue.head = 0;
         queue.tail = queue.size - 1;
         queue.values = grown;
         // mask = capacity - 1 wraps indices correctly only while the capacity stays a power of
         // two, which doubling preserves.
         queue.mask = newCapacity - 1;
      }

      // Advances the tail with wraparound, since + binds tighter than &; e.g. tail 7 with mask 7
      // becomes 0.
      int index = queue.tail = queue.tail + 1 & queue.mask;
      ((long[]) queue.values)[index] = timestampUs;
      queue.size++;
      // The newest timestamp becomes pendingStartUs and lastPositionUs is unset, so isReady turns
      // false until the next end of stream.
      renderer.pendingStartUs = timestampUs;
      renderer.lastPositionUs = -9223372036854775807L;
      this.executor.execute(new DispatchTask(25, this));
      return true;
   }

    @Override
    public final boolean supportsFormat(Format format) {
      return true;
   }

    @Override
    public final void flush(boolean resetPosition) {
      // Release timing is cleared only on a position reset, and frameReleaseState is then capped
      // at 1.
      if (resetPosition) {
         FrameReleaseHelper helper = this.frameSink;
         helper.frameRenderer.reset();
         helper.lastPlayoutTimeUs = -9223372036854775807L;
         helper.lastReleaseTimeUs = -9223372036854775807L;
         helper.frameReleaseState = Math.min(helper.frameReleaseState, 1);
         helper.pendingReleaseTimeUs = -9223372036854775807L;
         helper.hasPendingFrame = false;
      }

      this.sinkProvider.reset();
      VideoRenderer renderer = this.timing;
      TimedQueue formats = renderer.formats;
      LongArrayQueue timestamps = renderer.timestampQueue;
      timestamps.head = 0;
      // A tail of -1 on an empty queue makes the next add land in slot 0.
      timestamps.tail = -1;
      timestamps.size = 0;
      renderer.pendingStartUs = -9223372036854775807L;
      renderer.lastReleasedTimeUs = -9223372036854775807L;
      renderer.lastPositionUs = -9223372036854775807L;
      TimedQueue offsets = renderer.offsetQueue;
      // Queued offsets are popped until one remains, and that entry becomes the current position
      // at once.
      if (offsets.size() > 0) {
         Assertions.checkState(offsets.size() > 0);
         while (offsets.size() > 1) {
            offsets.pop();
         }

         Object offset = offsets.pop();
         offset.getClass();
         renderer.currentPositionUs = (Long) offset;
      }

      // Likewise only one queued size survives; it is re-added at time 0 so it applies from the
      // first frame after the flush.
      if (formats.size() > 0) {
         Assertions.checkState(formats.size() > 0);
         while (formats.size() > 1) {
            formats.pop();
         }

         Object size = formats.pop();
         size.getClass();
         formats.add(0L, (Size) size);
      }

      this.pendingFrames.clear();
   }

    @Override
    public final void setVideoEffects(List effects) {
      throw new UnsupportedOperationException();
   }

    @Override
    public final void stop() {
      this.sinkProvider.reset();
      FrameReleaseHelper helper = this.frameSink;
      helper.started = false;
      helper.pendingReleaseTimeUs = -9223372036854775807L;
      FrameRenderer renderer = helper.frameRenderer;
      renderer.enabled = false;
      FrameRendererTask task = renderer.task;
      // Any running frame renderer task is cancelled before the renderer is disabled and released.
      if (task != null) {
         task.cancel();
      }

      renderer.release();
   }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) throws RendererException {
      try {
         this.timing.render(positionUs, elapsedRealtimeUs);
      } catch (Owner e) {
         throw new RendererException(e, this.inputFormat);
      }
   }

    @Override
    public final void setListener(SinkCallback callback) {
      // The callback becomes the scaling mode source, and the direct executor makes each kind 25
      // task run inline inside queueFrame.
      this.scalingMode = callback;
      this.executor = MoreExecutors.directExecutor();
   }

    @Override
    public final void setPaused(boolean paused) {
      this.frameSink.setPaused(paused);
   }

    @Override
    public final boolean drainOutput(boolean force) {
      return this.frameSink.drain(force);
   }

    @Override
    public final void resetOutput() {
      this.sinkProvider.reset();
      this.frameSink.reset();
   }

    @Override
    public final void onInputFormatChanged(Format format, long streamOffsetUs, int trackId, List effects) {
      // Effects must be empty; a non-empty list throws IllegalArgumentException.
      Assertions.checkArgument(effects.isEmpty());
      int width = format.width;
      int height = format.height;
      Format previous = this.inputFormat;
      int previousWidth = previous.width;
      VideoRenderer renderer = this.timing;
      // A size change is keyed to the microsecond after the last queued frame, or to 0 with
      // nothing queued; e.g. a last frame at 5000 keys it at 5001.
      if (width != previousWidth || height != previous.height) {
         TimedQueue formats = renderer.formats;
         long pendingStart = renderer.pendingStartUs;
         formats.add(pendingStart == -9223372036854775807L ? 0L : pendingStart + 1L, new Size(width, height));
      }

      float frameRate = format.frameRate;
      if (frameRate != this.inputFormat.frameRate) {
         this.frameSink.setFrameRate(frameRate);
      }

      this.inputFormat = format;
      // A new offset applies at once when no timestamps are queued, with the track id passed to
      // the render clock. Otherwise it is queued after the last frame, or at -4611686018427387904L
      // if no frame time is pending.
      if (streamOffsetUs != this.lastPositionUs) {
         if (renderer.timestampQueue.size == 0) {
            renderer.renderClock.setTrackId(trackId);
            renderer.currentPositionUs = streamOffsetUs;
         } else {
            TimedQueue offsets = renderer.offsetQueue;
            long pendingStart = renderer.pendingStartUs;
            offsets.add(pendingStart == -9223372036854775807L ? -4611686018427387904L : pendingStart + 1L, streamOffsetUs);
         }

         this.lastPositionUs = streamOffsetUs;
      }
   }

    @Override
    public final void setVideoListener(VideoListener listener) {
      this.listener = listener;
   }

    @Override
    public final void onEndOfStream() {
      throw new UnsupportedOperationException();
   }

    @Override
    public final void setStreamOffset(long offsetUs) {
      throw new UnsupportedOperationException();
   }

    @Override
    public final void signalEndOfStream() {
      VideoRenderer renderer = this.timing;
      // With no frame queued, both times become Long.MIN_VALUE so isReady holds at once. Otherwise
      // lastPositionUs takes the last queued frame's time, and isReady waits until that frame is
      // released.
      if (renderer.pendingStartUs == -9223372036854775807L) {
         renderer.pendingStartUs = Long.MIN_VALUE;
         renderer.lastReleasedTimeUs = Long.MIN_VALUE;
      }

      renderer.lastPositionUs = renderer.pendingStartUs;
   }

    @Override
    public final boolean isEnded() {
      return true;
   }

    @Override
    public final void onEnabled() {
      FrameReleaseHelper helper = this.frameSink;
      // Moves state 0 up to 1; higher states stay as they are.
      if (helper.frameReleaseState == 0) {
         helper.frameReleaseState = 1;
      }
   }

    @Override
    public final void setVideoScalingMode(int mode) {
      FrameRenderer renderer = this.frameSink.frameRenderer;
      // A repeated mode is ignored, so the renderer refreshes only on a real change.
      if (renderer.scalingMode == mode) {
         return;
      }
      renderer.scalingMode = mode;
      renderer.refresh(true);
   }

    @Override
    public final void setPlaybackSpeed(float speed) {
      this.frameSink.setPlaybackSpeed(speed);
   }
}
