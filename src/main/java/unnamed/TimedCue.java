/*
 * Holds a cue with its start and end, in microseconds.
 */
package unnamed;

/**
 * A subtitle cue with the time range it is shown in; ordered by its start time.
 */
public final class TimedCue extends TimedEntry {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimedCue(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Copies the start into the inherited time, so sorting by TimedEntry.time orders cues by
        // when they appear.
        this.time = startTimeUs;
    }
}
