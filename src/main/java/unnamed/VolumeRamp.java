/*
 * Computes a linear fade-in factor for a ringtone.
 */
package unnamed;

/**
 * The volume of a ringtone that fades in.
 */
public final class VolumeRamp {
    private VolumeRamp() {
    }

    /**
     * @return the volume, 0 to 1, at the time: it rises evenly over the duration that ends at
     *         endTime, e.g. 0.25 with 3 s of a 4 s fade left
     */
    public static float volumeAt(long time, long endTime, long duration) {
        // A zero or negative duration skips the fade and avoids a divide by zero.
        if (duration <= 0 || time >= endTime) {
            return 1f;
        }
        // Before the fade starts the ratio goes past 1: 5 s left of a 4 s fade gives -0.25, which
        // is clamped to 0.
        return Math.max(0f, 1f - (float) (endTime - time) / duration);
    }
}
