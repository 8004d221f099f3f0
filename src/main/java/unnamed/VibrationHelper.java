/*
 * Wraps VibrationEffect.createWaveform with repeat index 0. The timings alternate off and on,
 * starting with a wait, and the whole array loops.
 */
package unnamed;

import android.os.VibrationEffect;

/**
 * Builds vibration effects (API 26 and up).
 */
public final class VibrationHelper {

    private VibrationHelper() {
    }

    /** A waveform of the given on/off timings that repeats from its start until cancelled. */
    public static VibrationEffect createEffect(long[] timings) {
        return VibrationEffect.createWaveform(timings, 0);
    }
}
