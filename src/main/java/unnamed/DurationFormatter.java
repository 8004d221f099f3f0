/*
 * Mixes no-op role defaults with unrelated static helpers. Subclasses override setValue and invoke
 * to act as a float property, or onSubscribe and onError to act as the emoji metadata callback.
 * The two static flags describe one settings session across screens, and the static helpers share
 * no state with instances.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;
import kotlinx.coroutines.internal.Symbol;
import java.util.Map;

/**
 * Duration helpers and the state of the current settings session. As a base it plays two library
 * roles: a float property of an animated object (IndexedFloatProperty, ViewProperty) and emoji2's
 * metadata loader callback (SessionCallbacks).
 */
public class DurationFormatter {

    /**
     * True while a settings screen is open; cleared when the settings screens are left for good.
     */
    public static boolean settingsSessionActive;

    /**
     * True once a setting changed during the current settings session.
     */
    public static boolean settingsSessionChanged;

    /**
     * Protected, so only subclasses that take on a role create instances.
     */
    protected DurationFormatter() {
    }

    /** Float property shape: sets the property of the target. */
    public void setValue(Object target, float value) {
    }

    /** Float property shape: @return the property of the target */
    public float invoke(Object target) {
        // The default reads 0 for any target.
        return 0.0F;
    }

    /** Loader callback shape: told the emoji metadata is loaded. */
    public void onSubscribe(PickerBinding metadata) {
    }

    /** Loader callback shape: told the emoji metadata could not be loaded. */
    public void onError(Throwable error) {
    }

    /**
     * Material end icon: re-applies the checked state (1 checked) and the content description so
     * that accessibility services read the icon's current state.
     */
    public static void refreshIconState(CheckableImageButton iconView, int state, CharSequence description) {
        // Any state other than 1, e.g. 0 or 2, unchecks the icon.
        iconView.setChecked(state == 1);
        iconView.setContentDescription(description);
    }

    /**
     * @return the duration, given in minutes, as hours and minutes ("1 h 30 min", "45 min")
     */
    public static String formatDuration(long minutes) {
        // E.g. 90 gives hours 1 and rest 30, so "1 h 30 min"; 120 gives "2 h"; 45 gives "45 min";
        // 0 gives "0 min".
        long hours = minutes / 60;
        long rest = minutes % 60;
        if (hours == 0) {
            return rest + " min";
        }
        // An exact number of hours drops the minutes part.
        return rest == 0 ? hours + " h" : hours + " h " + rest + " min";
    }

    /**
     * @return value, when it is not negative
     * @throws IllegalArgumentException when value is negative
     */
    public static int checkNonNegative(int value) {
        // Zero passes; e.g. -1 throws with -1 in the message.
        if (value < 0) {
            throw new IllegalArgumentException("value must be non-negative: " + value);
        }
        return value;
    }

    /** kotlinx-coroutines' REMOVED_TASK: the heap of a delayed task once it is removed. */
    public static final Symbol removedMarker = new Symbol("REMOVED_TASK");

    /** Guava's Maps.equalsImpl (package-private there): a map equals another map with the same entries. */
    public static boolean mapEquals(Map map, Object object) {
        // The same instance is equal at once; otherwise the entry sets are compared, so map class
        // and order do not matter, and null or a non-Map is never equal.
        return map == object || (object instanceof Map && map.entrySet().equals(((Map) object).entrySet()));
    }
}
