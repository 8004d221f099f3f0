/*
 * Shared mutable state of an audio sink with no logic of its own: callbacks and an idle check read
 * and write its public fields directly. activeCount is static, so it counts across every instance,
 * and AtomicInteger lets track threads change it without locking. Each instance gets a fresh
 * PlaybackSettings in holder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * media3 DefaultAudioSink, reduced to the state its track callbacks (EventWrapper 6 to 10) and
 * idle check (DispatchTask 23) read and write.
 */
public final class PeriodicTimer {
    /** Audio tracks released but not yet reported as released. */
    public static final AtomicInteger activeCount = new AtomicInteger();

    /** The event of the current track; events of older tracks are ignored. */
    public TimerEvent activeEvent;
    public AudioSinkListener listener;
    public OutputConfig config;
    public OutputTrack output;
    /** Elapsed realtime when the current track started, in ms. */
    public long startTimeMs;
    public boolean wakeupEnabled;
    public boolean stopRequested;
    public boolean stopped;
    /** Time without playback, in ms. */
    public long idleTimeMs;
    public final SettingsHolder holder = new SettingsHolder();

    /** Holds the settings the idle check changes. */
    public static final class SettingsHolder {
        public Object settings = new PlaybackSettings();
    }
}
