/*
 * Contract between the video renderer and whatever turns decoded frames into surface output.
 * Frames are queued with queueFrame and released over time by render. The stream is framed by
 * onInputFormatChanged, setStreamOffset and the end-of-stream calls.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

/**
 * media3 VideoSink: takes decoded video frames and releases them to an output surface in step
 * with playback.
 */
public interface VideoSink {
    void onStarted();

    /** Whether the sink has released every frame of the stream. */
    boolean isReady();

    boolean isEnded();

    void onEnabled();

    void clearSurface();

    Surface getSurface();

    void setSurface(Surface surface, SurfaceInfo info);

    /** Queues a frame; false when it cannot be taken now. */
    boolean queueFrame(long timestampUs, FrameBuffer frame);

    boolean supportsFormat(Format format);

    void flush(boolean resetPosition);

    void setVideoEffects(List effects);

    void stop();

    /**
     * Called repeatedly with the playback position; failures surface as RendererException.
     */
    void render(long positionUs, long elapsedRealtimeUs) throws RendererException;

    void setListener(SinkCallback callback);

    void setPaused(boolean paused);

    boolean drainOutput(boolean force);

    void resetOutput();

    void onInputFormatChanged(Format format, long streamOffsetUs, int trackId, List effects);

    void setVideoListener(VideoListener listener);

    void onEndOfStream();

    void setStreamOffset(long offsetUs);

    void signalEndOfStream();

    void setVideoScalingMode(int mode);

    void setPlaybackSpeed(float speed);
}
