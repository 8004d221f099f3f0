/*
 * Immutable playback speed and pitch, both required to be positive, with value equality and a
 * speed in thousandths precomputed at construction.
 */
package unnamed;

import java.util.Locale;
import androidx.media3.common.util.Util;
import com.google.common.base.Preconditions;

public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final float speed;
    public final float pitch;
    public final int speedMilli;

    public PlaybackParameters(float speed, float pitch) {
        // A NaN or non-positive value fails the check and throws IllegalArgumentException.
        Preconditions.checkArgument(speed > 0.0f);
        Preconditions.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // A speed of 1.5 gives 1500, and 0.3333 rounds to 333.
        this.speedMilli = Math.round(speed * 1000.0f);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        return this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch;
    }

    public final int hashCode() {
        // Hashes the raw float bits, which agree whenever equals holds, since NaN and zero are
        // rejected at construction.
        return ((Float.floatToRawIntBits(this.speed) + 527) * 31) + Float.floatToRawIntBits(this.pitch);
    }

    public final String toString() {
        float f = this.speed;
        float f2 = this.pitch;
        String info = Util.DEVICE_DEBUG_INFO;
        // Locale.US keeps '.' as the decimal separator, so DEFAULT prints
        // PlaybackParameters(speed=1.00, pitch=1.00).
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", new Object[]{f, f2});
    }

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }
}
