/*
 * Reads the next-alarm widget's settings from the SharedPreferences passed in. Each getter returns
 * the value stored under a fixed key, or a built-in fallback when that key is absent. The four
 * colour getters delegate to WidgetSettingsStore.getCustomColor, so each colour stays null until
 * its default switch is turned off. Nothing is cached or written here, so every call sees the
 * value currently stored.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The next alarm widget's settings, as its settings screen stores them. The defaults are those of
 * res/xml/next_alarm_widget_settings.xml.
 */
public final class WidgetPreferences {

    private WidgetPreferences() {
    }

    public static boolean isNextAlarmTextUppercase(SharedPreferences prefs) {
        return prefs.getBoolean("key_next_alarm_widget_display_text_uppercase", true);
    }

    public static boolean isNextAlarmTextShadowDisplayed(SharedPreferences prefs) {
        return prefs.getBoolean("key_next_alarm_widget_display_text_shadow", false);
    }

    public static boolean isNextAlarmBackgroundDisplayed(SharedPreferences prefs) {
        return prefs.getBoolean("key_next_alarm_widget_display_background", true);
    }

    public static boolean isNextAlarmCornerRadiusCustomized(SharedPreferences prefs) {
        return prefs.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false);
    }

    /**
     * @return the background corner radius in dp
     */
    public static int getNextAlarmCornerRadius(SharedPreferences prefs) {
        // The fallback of 20 applies only while no integer is stored under this key, and a stored
        // value is returned without any range check.
        return prefs.getInt("key_next_alarm_widget_background_corner_radius", 20);
    }

    public static boolean isNextAlarmHorizontalPaddingApplied(SharedPreferences prefs) {
        return prefs.getBoolean("key_next_alarm_widget_apply_horizontal_padding", true);
    }

    /**
     * @return the custom background colour, or null while the default colour is kept
     */
    public static Integer getNextAlarmBackgroundColor(SharedPreferences prefs) {
        // Black is the fallback when the switch is off but no custom colour is stored; callers get
        // null while the switch is on or was never stored.
        return WidgetSettingsStore.getCustomColor(prefs, "key_next_alarm_widget_default_background_color",
                "key_next_alarm_widget_custom_background_color", Color.BLACK);
    }

    public static Integer getNextAlarmTitleColor(SharedPreferences prefs) {
        return WidgetSettingsStore.getCustomColor(prefs, "key_next_alarm_widget_default_title_color",
                "key_next_alarm_widget_custom_title_color", Color.WHITE);
    }

    /**
     * This falls back to white like the title colour but uses its own pair of keys, so the two
     * colours change independently.
     */
    public static Integer getNextAlarmAlarmTitleColor(SharedPreferences prefs) {
        return WidgetSettingsStore.getCustomColor(prefs, "key_next_alarm_widget_default_alarm_title_color",
                "key_next_alarm_widget_custom_alarm_title_color", Color.WHITE);
    }

    public static Integer getNextAlarmAlarmColor(SharedPreferences prefs) {
        return WidgetSettingsStore.getCustomColor(prefs, "key_next_alarm_widget_default_alarm_color",
                "key_next_alarm_widget_custom_alarm_color", Color.WHITE);
    }
}
