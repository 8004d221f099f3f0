/*
 * Tracks how far the first frame of a surface or stream has got, and uses that to decide whether a
 * frame is due now. setSurface, setTrackId and reset only ever lower frameReleaseState;
 * onFrameReleased is the only thing that raises it, to 3. drain forces out a pending frame using
 * the clock. The play state comes from started, paused and the positions passed to isDue.
 */
package unnamed;

import android.view.Surface;

/**
 * media3 VideoFrameReleaseControl, reduced: decides when frames are released. The first-frame
 * state is 0 (first frame only once started), 1 (first frame not yet rendered), 2 (not yet
 * rendered after a stream change) or 3 (rendered). Times use Long.MIN_VALUE + 1 as unset.
 */
public final class FrameReleaseHelper {
    /**
     * Equals Long.MIN_VALUE + 1 and marks the time fields as unset.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /** The clock frames are released against. */
    public RendererCapabilities capabilities = RendererCapabilities.DEFAULT;
    public final FrameRenderer frameRenderer;
    /**
     * Starts at 0. Math.min lets each event lower the state without ever raising it.
     */
    public int frameReleaseState;
    public long lastPlayoutTimeUs = TIME_UNSET;
    public long lastReleaseTimeUs = TIME_UNSET;
    public long pendingReleaseTimeUs = TIME_UNSET;
    /**
     * Cleared by every release. While it is false, drain releases nothing.
     */
    public boolean hasPendingFrame;
    public boolean started;
    public float frameRate = -1.0F;
    public float playbackSpeed = 1.0F;
    public boolean paused;
    private int trackId = -1;

    public FrameReleaseHelper(FrameRenderer frameRenderer) {
        this.frameRenderer = frameRenderer;
    }

    /** A new surface shows nothing yet, so its first frame is rendered again. */
    public void setSurface(Surface surface) {
        frameRenderer.surface = surface;
        // For example, 3 becomes 1, while 0 stays 0, so a frame still waiting for start keeps
        // waiting.
        frameReleaseState = Math.min(frameReleaseState, 1);
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    /** A new stream (track) starts; its first frame is rendered at once. */
    public void setTrackId(int trackId) {
        if (trackId != this.trackId) {
            this.trackId = trackId;
            // Lowers 3 to 2 but leaves 0 and 1 alone. The same id passed again changes nothing.
            frameReleaseState = Math.min(frameReleaseState, 2);
        }
    }

    /** Whether the frame at presentationTimeUs is due at playback position positionUs. */
    public boolean isDue(long presentationTimeUs, long positionUs) {
        // State 1 or 2 is always due. State 0 is due only once started. State 3 is due when not
        // paused and the time has come; for example, presentation 40000 at position 40001 is due,
        // at 39999 it is not.
        return frameReleaseState != 3 ? started || frameReleaseState != 0 : !paused && presentationTimeUs <= positionUs;
    }

    /** Records that the frame at presentationTimeUs was released at releaseTimeUs. */
    public void onFrameReleased(long presentationTimeUs, long releaseTimeUs) {
        frameReleaseState = 3;
        lastPlayoutTimeUs = presentationTimeUs;
        lastReleaseTimeUs = releaseTimeUs;
        hasPendingFrame = false;
        pendingReleaseTimeUs = TIME_UNSET;
    }

    /**
     * Releases the pending frame when forced or started; returns whether no frame is left
     * pending.
     */
    public boolean drain(boolean force) {
        if (hasPendingFrame && (force || started)) {
            // Reuses the last playout time as the presentation time and takes the release time
            // from the clock, divided by 1000 to match the microsecond fields.
            onFrameReleased(lastPlayoutTimeUs, capabilities.nanoTime() / 1000L);
        }
        return !hasPendingFrame;
    }

    /** Forgets the released frames, so the next one is treated as a first frame. */
    public void reset() {
        frameRenderer.reset();
        lastPlayoutTimeUs = TIME_UNSET;
        lastReleaseTimeUs = TIME_UNSET;
        pendingReleaseTimeUs = TIME_UNSET;
        hasPendingFrame = false;
        // Caps the state at 1, so the next frame counts as a first frame again.
        frameReleaseState = Math.min(frameReleaseState, 1);
    }
}
