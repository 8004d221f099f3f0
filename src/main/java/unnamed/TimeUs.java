/*
 * Wraps a microsecond time that the constructor requires to be non-negative; ZERO is a shared
 * instance.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class TimeUs {

    public static final TimeUs ZERO = new TimeUs(0);

    public final long timeUs;

    public TimeUs(long timeUs) {
        Assertions.checkArgument(timeUs >= 0);
        this.timeUs = timeUs;
    }

}
