/*
 * Runs the settings screen for the next alarm widget. onCreate loads the preferences, registers
 * this fragment as their change listener and sets which options are visible from stored values.
 * onResume re-checks the switches, redraws the widget and reports OK to the host. Each change
 * updates dependent visibility and refreshes the widgets. onDestroy detaches everything. onCreate
 * must run before the other methods, since they use the fields it sets.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.best.deskclock.R;
import com.best.deskclock.settings.custompreference.ColorPickerPreference;
import com.best.deskclock.settings.custompreference.CustomSliderPreference;
import com.best.deskclock.widgets.NextAlarmAppWidgetProvider;

public class NextAlarmWidgetSettingsFragment extends PreferenceFragmentBase
        implements Preference.OnPreferenceChangeListener {

    /**
     * These fields are set in onCreate and nulled in onDestroy. Using them outside that span
     * throws NullPointerException.
     */
    public SwitchPreferenceCompat uppercaseSwitch;
    public SwitchPreferenceCompat shadowSwitch;
    public SwitchPreferenceCompat backgroundSwitch;
    public SwitchPreferenceCompat cornerRadiusSwitch;
    public CustomSliderPreference cornerRadiusSlider;
    public SwitchPreferenceCompat horizontalPaddingSwitch;
    public SwitchPreferenceCompat defaultBackgroundColorSwitch;
    public ColorPickerPreference customBackgroundColorPicker;
    public SwitchPreferenceCompat defaultTitleColorSwitch;
    public ColorPickerPreference customTitleColorPicker;
    public SwitchPreferenceCompat defaultAlarmTitleColorSwitch;
    public ColorPickerPreference customAlarmTitleColorPicker;
    public SwitchPreferenceCompat defaultAlarmColorSwitch;
    public ColorPickerPreference customAlarmColorPicker;

    /**
     * This stays INVALID_APPWIDGET_ID unless the launching intent carries EXTRA_APPWIDGET_ID.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public NextAlarmWidgetSettingsFragment() {
        super();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before the lookups: findPreference returns null for keys that are not
        // loaded, and the first listener call would then throw.
        addPreferencesFromResource(R.xml.next_alarm_widget_settings);

        // Each key must match the XML, and the casts assume the XML types. The same strings are
        // the cases in onPreferenceChange, so renaming a key means changing it in all of these
        // places.
        uppercaseSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_display_text_uppercase");
        shadowSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_display_text_shadow");
        backgroundSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_display_background");
        cornerRadiusSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_customize_background_corner_radius");
        cornerRadiusSlider = (CustomSliderPreference) findPreference("key_next_alarm_widget_background_corner_radius");
        horizontalPaddingSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_apply_horizontal_padding");
        defaultBackgroundColorSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_default_background_color");
        customBackgroundColorPicker = (ColorPickerPreference) findPreference("key_next_alarm_widget_custom_background_color");
        defaultTitleColorSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_default_title_color");
        customTitleColorPicker = (ColorPickerPreference) findPreference("key_next_alarm_widget_custom_title_color");
        defaultAlarmTitleColorSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_default_alarm_title_color");
        customAlarmTitleColorPicker = (ColorPickerPreference) findPreference("key_next_alarm_widget_custom_alarm_title_color");
        defaultAlarmColorSwitch = (SwitchPreferenceCompat) findPreference("key_next_alarm_widget_default_alarm_color");
        customAlarmColorPicker = (ColorPickerPreference) findPreference("key_next_alarm_widget_custom_alarm_color");

        uppercaseSwitch.setOnPreferenceChangeListener(this);
        shadowSwitch.setOnPreferenceChangeListener(this);
        backgroundSwitch.setOnPreferenceChangeListener(this);

        // These defaults (true, false, true) must match the ones read in onResume and
        // onPreferenceChange, or the first state and later updates disagree.
        final boolean displayBackground = preferences.getBoolean("key_next_alarm_widget_display_background", true);
        final boolean customizeCornerRadius = preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false);
        final boolean defaultBackgroundColor = preferences.getBoolean("key_next_alarm_widget_default_background_color", true);
        // On API 31 and above, the corner radius options depend only on the background being
        // shown. Below that, they also need a custom background color. For example, below S, with
        // the background shown and the default color on, both stay hidden.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
            cornerRadiusSwitch.setVisible(displayBackground);
            cornerRadiusSlider.setVisible(displayBackground && customizeCornerRadius);
        } else {
            cornerRadiusSwitch.setVisible(displayBackground && !defaultBackgroundColor);
            cornerRadiusSlider.setVisible(displayBackground && !defaultBackgroundColor && customizeCornerRadius);
        }

        cornerRadiusSwitch.setOnPreferenceChangeListener(this);
        cornerRadiusSlider.setOnPreferenceChangeListener(this);
        horizontalPaddingSwitch.setOnPreferenceChangeListener(this);

        // Color choice for the background only makes sense when a background is drawn. The custom
        // picker also needs the default color to be off.
        defaultBackgroundColorSwitch.setVisible(displayBackground);
        defaultBackgroundColorSwitch.setOnPreferenceChangeListener(this);
        customBackgroundColorPicker.setVisible(displayBackground && !defaultBackgroundColor);
        customBackgroundColorPicker.setOnPreferenceChangeListener(this);
        defaultTitleColorSwitch.setOnPreferenceChangeListener(this);
        // The stored default is true, so on first launch every custom color picker starts hidden.
        customTitleColorPicker.setVisible(!preferences.getBoolean("key_next_alarm_widget_default_title_color", true));
        customTitleColorPicker.setOnPreferenceChangeListener(this);
        defaultAlarmTitleColorSwitch.setOnPreferenceChangeListener(this);
        customAlarmTitleColorPicker.setVisible(!preferences.getBoolean("key_next_alarm_widget_default_alarm_title_color", true));
        customAlarmTitleColorPicker.setOnPreferenceChangeListener(this);
        defaultAlarmColorSwitch.setOnPreferenceChangeListener(this);
        customAlarmColorPicker.setVisible(!preferences.getBoolean("key_next_alarm_widget_default_alarm_color", true));
        customAlarmColorPicker.setOnPreferenceChangeListener(this);

        WidgetUpdater.attach(this);

        // Starts as canceled, so leaving before onResume sets RESULT_OK tells the widget host the
        // configuration was abandoned.
        requireActivity().setResult(Activity.RESULT_CANCELED);
        // A null intent or missing extras leaves appWidgetId invalid; it is not an error here.
        final Intent intent = requireActivity().getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // After this, every preference field is null; onCreate sets them again in a new instance.
        PreferenceFragmentBase.clearPreferenceCallbacks(uppercaseSwitch, shadowSwitch, backgroundSwitch,
                cornerRadiusSwitch, cornerRadiusSlider, horizontalPaddingSwitch,
                defaultBackgroundColorSwitch, customBackgroundColorPicker,
                defaultTitleColorSwitch, customTitleColorPicker,
                defaultAlarmTitleColorSwitch, customAlarmTitleColorPicker,
                defaultAlarmColorSwitch, customAlarmColorPicker);
        uppercaseSwitch = null;
        shadowSwitch = null;
        backgroundSwitch = null;
        cornerRadiusSwitch = null;
        cornerRadiusSlider = null;
        horizontalPaddingSwitch = null;
        defaultBackgroundColorSwitch = null;
        customBackgroundColorPicker = null;
        defaultTitleColorSwitch = null;
        customTitleColorPicker = null;
        defaultAlarmTitleColorSwitch = null;
        customAlarmTitleColorPicker = null;
        defaultAlarmColorSwitch = null;
        customAlarmColorPicker = null;
        // The parent's onDestroy runs only after the callbacks and fields are cleared.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // setChecked does not call the change listener, so this sync does not recompute
        // visibility. Visibility comes only from onCreate and onPreferenceChange.
        super.onResume();

        // Switches are re-read from storage each time onResume runs. Apart from uppercase, the
        // defaults are the same ones used in onCreate.
        uppercaseSwitch.setChecked(WidgetPreferences.isNextAlarmTextUppercase(preferences));
        shadowSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_display_text_shadow", false));
        backgroundSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_display_background", true));
        cornerRadiusSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false));
        // Horizontal padding is read only here, with a default of true, since no visibility
        // depends on it.
        horizontalPaddingSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_apply_horizontal_padding", true));
        defaultBackgroundColorSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_default_background_color", true));
        defaultTitleColorSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_default_title_color", true));
        defaultAlarmTitleColorSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_default_alarm_title_color", true));
        defaultAlarmColorSwitch.setChecked(preferences.getBoolean("key_next_alarm_widget_default_alarm_color", true));

        // The widget is redrawn on each resume, so it picks up changes made while the screen was
        // away.
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(requireContext());
        // Uses appWidgetId as read in onCreate, which may still be INVALID_APPWIDGET_ID.
        NextAlarmAppWidgetProvider.updateAppWidget(requireContext(),
                appWidgetManager, appWidgetId);

        final Intent resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Replaces the canceled result from onCreate with RESULT_OK and the widget id on each resume.
        requireActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // Keys that match no case, such as the corner radius slider and the color pickers, skip
        // the switch. They still reach the widget refresh below.
        final String key = preference.getKey();
        switch (key) {
            // These three switches affect only how the widget draws, so a change needs just the
            // haptic tick.
            case "key_next_alarm_widget_display_text_uppercase":
            case "key_next_alarm_widget_display_text_shadow":
            case "key_next_alarm_widget_apply_horizontal_padding": {
                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }

            case "key_next_alarm_widget_display_background": {
                // newValue is used because the change listener runs before the value is saved.
                // Reading this key from preferences would return the old value. The other two
                // values have not changed, so they are read from storage.
                final boolean displayBackground = (Boolean) newValue;
                final boolean defaultBackgroundColor = preferences.getBoolean("key_next_alarm_widget_default_background_color", true);
                final boolean customizeCornerRadius = preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false);
                // Same conditions as in onCreate. Keep the two in step.
                if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
                    cornerRadiusSwitch.setVisible(displayBackground);
                    cornerRadiusSlider.setVisible(displayBackground && customizeCornerRadius);
                } else {
                    cornerRadiusSwitch.setVisible(displayBackground && !defaultBackgroundColor);
                    cornerRadiusSlider.setVisible(displayBackground && !defaultBackgroundColor && customizeCornerRadius);
                }
                // Hiding the background also hides the color choice, whatever the stored
                // default-color value is.
                defaultBackgroundColorSwitch.setVisible(displayBackground);
                customBackgroundColorPicker.setVisible(displayBackground && !defaultBackgroundColor);

                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }
            case "key_next_alarm_widget_default_background_color": {
                final boolean defaultBackgroundColor = (Boolean) newValue;
                final boolean displayBackground = preferences.getBoolean("key_next_alarm_widget_display_background", true);
                final boolean customizeCornerRadius = preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false);
                // The background switch is visible only while the background is shown, so this
                // toggle can fire only then. That is why displayBackground is left out here.
                customBackgroundColorPicker.setVisible(!defaultBackgroundColor);
                // On API 31 and above, the corner radius options do not depend on the background
                // color, so they are left as they are.
                if (!SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
                    cornerRadiusSwitch.setVisible(!defaultBackgroundColor && displayBackground);
                    cornerRadiusSlider.setVisible(!defaultBackgroundColor && displayBackground && customizeCornerRadius);
                }

                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }
            case "key_next_alarm_widget_default_alarm_color": {
                customAlarmColorPicker.setVisible(!(Boolean) newValue);

                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }
            case "key_next_alarm_widget_default_title_color": {
                customTitleColorPicker.setVisible(!(Boolean) newValue);

                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }
            case "key_next_alarm_widget_default_alarm_title_color": {
                customAlarmTitleColorPicker.setVisible(!(Boolean) newValue);

                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }
            case "key_next_alarm_widget_customize_background_corner_radius": {
                // The slider follows the new value alone. Its switch is visible only when the
                // background rules allow it.
                cornerRadiusSlider.setVisible((Boolean) newValue);

                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }
        }

        // Every key reaches this refresh, including keys that matched no case, so any change
        // redraws the widgets.
        WidgetUpdater.updateWidgets(requireContext(), new NextAlarmAppWidgetProvider());
        // Returning true lets the preference save newValue; returning false would reject the
        // change.
        return true;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.settings_widget_next_alarm);
    }
}
