package unnamed;

import java.util.List;

/**
 * A subtitle: cues that change at a sorted list of event times (media3's Subtitle).
 */
public interface CueTimeline {

    /** Index of the first event time at or after timeUs, or -1 if there is none. */
    int getNextEventTimeIndex(long timeUs);

    /** Number of event times. */
    int getEventTimeCount();

    /** The event time at index, in microseconds. */
    long getEventTime(int index);

    /** The cues to show at timeUs. */
    List getCues(long timeUs);
}
