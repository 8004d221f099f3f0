/*
 * Static helpers that convert audio frame counts to microseconds and microseconds to milliseconds.
 */
package unnamed;

/**
 * Time conversions for audio; Long.MIN_VALUE + 1 stands for an unset time and is kept as is.
 */
public final class MathUtils {
    private static final long TIME_UNSET = -9223372036854775807L;

    private MathUtils() {
    }

    /** The duration in microseconds of frameCount audio frames at sampleRate, e.g. 44100 frames at 44100 Hz is 1000000. */
    public static long framesToDuration(int sampleRate, long frameCount) {
        // Multiplies before dividing to keep precision; frameCount must stay below Long.MAX_VALUE
        // / 1000000 for the product to fit in a long.
        return frameCount * 1000000L / sampleRate;
    }

    /** Microseconds to milliseconds. */
    public static long toMillis(long timeUs) {
        // The unset marker passes through unchanged, since dividing it would give a value that
        // looks like a real time.
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000L;
    }
}
