/*
 * Reads the analog widget's settings from the SharedPreferences passed in, with a fallback for
 * each absent key. Each colour setting is stored as a pair: a switch that keeps the default, and
 * an integer colour. getCustomColor turns that pair into either null or a colour, and
 * WidgetPreferences uses the same package-level helper for the next-alarm widget.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The analog widget's settings, as its settings screen stores them. The defaults are those of
 * res/xml/analog_widget_settings.xml.
 */
public final class WidgetSettingsStore {

    private WidgetSettingsStore() {
    }

    /**
     * @return the dial value, one of array clock_style_values
     */
    public static String getAnalogWidgetDial(SharedPreferences prefs) {
        // The stored string is returned unchecked, so a value outside clock_style_values reaches
        // the caller unchanged.
        return prefs.getString("key_analog_widget_clock_dial", "dial_default");
    }

    public static boolean isAnalogWidgetWithSecondHand(SharedPreferences prefs) {
        return prefs.getBoolean("key_analog_widget_with_second_hand", false);
    }

    /**
     * @return the custom dial colour, or null while the default colour is kept
     */
    public static Integer getAnalogWidgetDialColor(SharedPreferences prefs) {
        return getCustomColor(prefs, "key_analog_widget_default_dial_color",
                "key_analog_widget_custom_dial_color", Color.WHITE);
    }

    public static Integer getAnalogWidgetHourHandColor(SharedPreferences prefs) {
        return getCustomColor(prefs, "key_analog_widget_default_hour_hand_color",
                "key_analog_widget_custom_hour_hand_color", Color.WHITE);
    }

    public static Integer getAnalogWidgetMinuteHandColor(SharedPreferences prefs) {
        return getCustomColor(prefs, "key_analog_widget_default_minute_hand_color",
                "key_analog_widget_custom_minute_hand_color", Color.WHITE);
    }

    public static Integer getAnalogWidgetSecondHandColor(SharedPreferences prefs) {
        // Unlike the other hands, the second hand falls back to red.
        return getCustomColor(prefs, "key_analog_widget_default_second_hand_color",
                "key_analog_widget_custom_second_hand_color", Color.RED);
    }

    /**
     * @return the colour stored under customKey, or null while the switch under defaultKey (on by
     *         default) keeps the default colour
     */
    static Integer getCustomColor(SharedPreferences prefs, String defaultKey, String customKey, int defaultColor) {
        // A missing switch reads as true, so an empty store yields null. With the switch false and
        // no colour stored, defaultColor comes back; with a colour stored, that colour comes back.
        if (prefs.getBoolean(defaultKey, true)) {
            return null;
        }
        return prefs.getInt(customKey, defaultColor);
    }
}
