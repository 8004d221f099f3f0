/*
 * Plain holder pairing the preview pattern name with the Vibrator that plays it; it has no
 * behaviour of its own.
 */
package unnamed;

import android.os.Vibrator;

/**
 * Plays the vibration pattern being chosen in a settings dialog, as a preview.
 */
public class VibrationPlayer {
    /** The pattern's name (see FragmentUtils.toPattern), or null when none is chosen. */
    public String pattern;
    public Vibrator vibrator;
}
