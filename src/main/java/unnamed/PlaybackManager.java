/*
 * Builds a player-side object from a PlayerBuilder: it copies the builder's context, clock,
 * renderers, flags and seek settings into fields, and creates an empty listener SparseArray and
 * CopyOnWriteArraySet. It constructs a VideoSinkImpl from the builder's mediaSourceConfig and the
 * values just stored, and it starts with no content position, window index -1 and playback state
 * 0.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;
import com.google.common.collect.UnmodifiableIterator;

public final class PlaybackManager {
    public AnalyticsCollector analyticsCollector;
    public final Context context;
    public final VideoGraphLauncher clock;
    public Pair pendingSeek;
    public final VideoSinkImpl mediaSourceFactory;
    public final CopyOnWriteArraySet playbackListeners;
    public final RendererCapabilities renderers;
    public final long seekBackIncrementMs;
    public final SinkSupplier seekForwardIncrementMs;
    public final SparseArray listeners;
    public int playbackState;
    public int pendingOperations;
    public final boolean released;
    public TrackSelector trackSelector;
    public int currentWindowIndex;
    public long contentPositionMs;

    public PlaybackManager(PlayerBuilder builder) {
        this.context = builder.context;
        this.analyticsCollector = new AnalyticsCollector();
        VideoGraphLauncher defaultClock = builder.clock;
        // getClass() throws NullPointerException on a null clock, so construction fails at once
        // instead of on first use.
        defaultClock.getClass();
        this.clock = defaultClock;
        this.listeners = new SparseArray<>();
        UnmodifiableIterator o = ImmutableSegments.EMPTY_ITERATOR;
        ImmutableObjectList m = ImmutableObjectList.EMPTY;
        this.released = builder.released;
        this.renderers = builder.renderers;
        long j = builder.seekBackIncrementMs;
        // Negates the increment unless it equals the sentinel, which is kept; negating the
        // sentinel would turn it into a large positive value. For example, 5000 is stored as
        // -5000.
        this.seekBackIncrementMs = j != -9223372036854775807L ? -j : -9223372036854775807L;
        this.seekForwardIncrementMs = builder.seekForwardIncrementMs;
        // Runs after both fields it passes have been assigned, so VideoSinkImpl receives the
        // builder's values and not nulls.
        this.mediaSourceFactory = new VideoSinkImpl(builder.mediaSourceConfig, this.seekForwardIncrementMs, this.renderers);
        this.playbackListeners = new CopyOnWriteArraySet<>();
        FormatBuilder formatBuilder = new FormatBuilder();
        new Format(formatBuilder);
        this.contentPositionMs = -9223372036854775807L;
        this.currentWindowIndex = -1;
        this.playbackState = 0;
    }
}
