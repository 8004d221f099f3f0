/*
 * Immutable pair of non-negative microsecond tolerances around a seek target, compared by value.
 * EXACT allows no slack on either side. PREVIOUS_SYNC allows unbounded slack before the target and
 * none after it.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class SeekTolerance {
    public static final SeekTolerance EXACT;
    public static final SeekTolerance PREVIOUS_SYNC;
    public final long toleranceAfterUs;
    public final long toleranceBeforeUs;

    static {
        SeekTolerance seekTolerance = new SeekTolerance(0L, 0L);
        new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        PREVIOUS_SYNC = new SeekTolerance(Long.MAX_VALUE, 0L);
        new SeekTolerance(0L, Long.MAX_VALUE);
        EXACT = seekTolerance;
    }

    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        // Assertions.checkArgument throws IllegalArgumentException, so a negative tolerance never
        // yields an instance.
        Assertions.checkArgument(toleranceBeforeUs >= 0);
        Assertions.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so only another SeekTolerance can be equal.
        if (obj == null || SeekTolerance.class != obj.getClass()) {
            return false;
        }
        SeekTolerance seekTolerance = (SeekTolerance) obj;
        return this.toleranceBeforeUs == seekTolerance.toleranceBeforeUs && this.toleranceAfterUs == seekTolerance.toleranceAfterUs;
    }

    @Override
    public final int hashCode() {
        // Each long is truncated to int before combining; for PREVIOUS_SYNC, Long.MAX_VALUE casts
        // to -1, giving -1 * 31 + 0 = -31.
        return (((int) this.toleranceBeforeUs) * 31) + ((int) this.toleranceAfterUs);
    }
}
