/*
 * Mutable settings holder. The constructor fixes the application context, takes the two required
 * collaborators and creates a default VideoGraphLauncher; every other field keeps its default
 * until set.
 */
package unnamed;

import android.content.Context;

/**
 * media3 PlaybackVideoGraphWrapper.Builder: the settings a {@link PlaybackManager} is built
 * from. Long.MIN_VALUE + 1 marks an unset time.
 */
public final class PlayerBuilder {
    public final Context context;
    /** Builds the video effects graph. */
    public VideoGraphLauncher clock;
    public FrameReleaseHelper mediaSourceConfig;
    public SinkSupplier seekForwardIncrementMs;
    /**
     * Defaults to the system nanoTime clock.
     */
    public RendererCapabilities renderers = RendererCapabilities.DEFAULT;
    public long seekBackIncrementMs = -9223372036854775807L;
    public boolean released;

    public PlayerBuilder(Context context, FrameReleaseHelper mediaSourceConfig, SinkSupplier output) {
        // Keeps the application context, so the builder holds no activity alive.
        this.context = context.getApplicationContext();
        this.mediaSourceConfig = mediaSourceConfig;
        this.seekForwardIncrementMs = output;
        this.clock = new VideoGraphLauncher();
    }
}
