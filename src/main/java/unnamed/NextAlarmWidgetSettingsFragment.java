package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.best.deskclock.settings.custompreference.ColorPickerPreference;
import com.best.deskclock.settings.custompreference.CustomSliderPreference;
import com.best.deskclock.widgets.NextAlarmAppWidgetProvider;

/**
 * Settings for the next alarm widget. Each custom color or corner radius option depends on the
 * switch it refines, and every change refreshes the widgets.
 */
public class NextAlarmWidgetSettingsFragment extends PreferenceFragmentBase
        implements PreferenceChangeListener {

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

    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public NextAlarmWidgetSettingsFragment() {
        super();
    }

    @Override
    public final void K(final Bundle savedInstanceState) {
        super.K(savedInstanceState);

        i0(R.xml.next_alarm_widget_settings);

        uppercaseSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_display_text_uppercase");
        shadowSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_display_text_shadow");
        backgroundSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_display_background");
        cornerRadiusSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_customize_background_corner_radius");
        cornerRadiusSlider = (CustomSliderPreference) j0("key_next_alarm_widget_background_corner_radius");
        horizontalPaddingSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_apply_horizontal_padding");
        defaultBackgroundColorSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_default_background_color");
        customBackgroundColorPicker = (ColorPickerPreference) j0("key_next_alarm_widget_custom_background_color");
        defaultTitleColorSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_default_title_color");
        customTitleColorPicker = (ColorPickerPreference) j0("key_next_alarm_widget_custom_title_color");
        defaultAlarmTitleColorSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_default_alarm_title_color");
        customAlarmTitleColorPicker = (ColorPickerPreference) j0("key_next_alarm_widget_custom_alarm_title_color");
        defaultAlarmColorSwitch = (SwitchPreferenceCompat) j0("key_next_alarm_widget_default_alarm_color");
        customAlarmColorPicker = (ColorPickerPreference) j0("key_next_alarm_widget_custom_alarm_color");

        uppercaseSwitch.p = this;
        shadowSwitch.p = this;
        backgroundSwitch.p = this;

        // These defaults (true, false, true) must match the ones read in R and onPreferenceChange,
        // or the first state and later updates disagree.
        final boolean displayBackground = preferences.getBoolean("key_next_alarm_widget_display_background", true);
        final boolean customizeCornerRadius = preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false);
        final boolean defaultBackgroundColor = preferences.getBoolean("key_next_alarm_widget_default_background_color", true);
        // On S (API 31) and above, the corner radius options depend only on the background being
        // shown. Below S they also need a custom background color.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
            cornerRadiusSwitch.D(displayBackground);
            cornerRadiusSlider.D(displayBackground && customizeCornerRadius);
        } else {
            cornerRadiusSwitch.D(displayBackground && !defaultBackgroundColor);
            cornerRadiusSlider.D(displayBackground && !defaultBackgroundColor && customizeCornerRadius);
        }

        cornerRadiusSwitch.p = this;
        horizontalPaddingSwitch.p = this;

        defaultBackgroundColorSwitch.D(displayBackground);
        defaultBackgroundColorSwitch.p = this;
        customBackgroundColorPicker.D(displayBackground && !defaultBackgroundColor);
        customBackgroundColorPicker.p = this;
        defaultTitleColorSwitch.p = this;
        // Each custom color picker takes the inverse of its default-color switch, which defaults
        // to true.
        customTitleColorPicker.D(!preferences.getBoolean("key_next_alarm_widget_default_title_color", true));
        customTitleColorPicker.p = this;
        defaultAlarmTitleColorSwitch.p = this;
        customAlarmTitleColorPicker.D(!preferences.getBoolean("key_next_alarm_widget_default_alarm_title_color", true));
        customAlarmTitleColorPicker.p = this;
        defaultAlarmColorSwitch.p = this;
        customAlarmColorPicker.D(!preferences.getBoolean("key_next_alarm_widget_default_alarm_color", true));
        customAlarmColorPicker.p = this;

        WidgetUpdater.setUpSettings(this);

        // Starts as canceled, so leaving before R sets RESULT_OK tells the widget host the
        // configuration was abandoned.
        Z().setResult(Activity.RESULT_CANCELED);
        final Intent intent = Z().getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                // appWidgetId stays INVALID_APPWIDGET_ID when the intent or its extras are
                // missing.
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
            }
        }
    }

    @Override
    public final void M() {
        // After this, every preference field is null. R and onPreferenceChange dereference them,
        // so neither may run until K runs again.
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
        super.M();
    }

    @Override
    public void R() {
        super.R();

        // Switches are re-read from storage each time R runs. Apart from uppercase, the defaults
        // are the same ones used in K.
        uppercaseSwitch.G(WidgetPreferences.isNextAlarmTextUppercase(preferences));
        shadowSwitch.G(preferences.getBoolean("key_next_alarm_widget_display_text_shadow", false));
        backgroundSwitch.G(preferences.getBoolean("key_next_alarm_widget_display_background", true));
        cornerRadiusSwitch.G(preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false));
        horizontalPaddingSwitch.G(preferences.getBoolean("key_next_alarm_widget_apply_horizontal_padding", true));
        defaultBackgroundColorSwitch.G(preferences.getBoolean("key_next_alarm_widget_default_background_color", true));
        defaultTitleColorSwitch.G(preferences.getBoolean("key_next_alarm_widget_default_title_color", true));
        defaultAlarmTitleColorSwitch.G(preferences.getBoolean("key_next_alarm_widget_default_alarm_title_color", true));
        defaultAlarmColorSwitch.G(preferences.getBoolean("key_next_alarm_widget_default_alarm_color", true));

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(b0());
        // Uses appWidgetId as read in K, which may still be INVALID_APPWIDGET_ID.
        NextAlarmAppWidgetProvider.updateAppWidget(b0(),
                appWidgetManager, appWidgetId);

        final Intent resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Replaces the canceled result from K with RESULT_OK and the widget id each time R runs.
        Z().setResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        final String key = preference.w;
        // A null key would throw NullPointerException here. Keys not listed skip to the widget
        // update below.
        switch (key) {
            case "key_next_alarm_widget_display_text_uppercase":
            case "key_next_alarm_widget_display_text_shadow":
            case "key_next_alarm_widget_apply_horizontal_padding": {
                FragmentUtils.notifyViewChanged(P, 1);
                break;
            }

            case "key_next_alarm_widget_display_background": {
                // Use newValue for the changed key. The stored preference may still hold the old
                // value at this point. A non-Boolean value throws ClassCastException.
                final boolean displayBackground = (Boolean) newValue;
                final boolean defaultBackgroundColor = preferences.getBoolean("key_next_alarm_widget_default_background_color", true);
                final boolean customizeCornerRadius = preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false);
                // Same conditions as in K. Keep the two in step.
                if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
                    cornerRadiusSwitch.D(displayBackground);
                    cornerRadiusSlider.D(displayBackground && customizeCornerRadius);
                } else {
                    cornerRadiusSwitch.D(displayBackground && !defaultBackgroundColor);
                    cornerRadiusSlider.D(displayBackground && !defaultBackgroundColor && customizeCornerRadius);
                }
                defaultBackgroundColorSwitch.D(displayBackground);
                customBackgroundColorPicker.D(displayBackground && !defaultBackgroundColor);

                FragmentUtils.notifyViewChanged(P, 1);
                break;
            }
            case "key_next_alarm_widget_default_background_color": {
                final boolean defaultBackgroundColor = (Boolean) newValue;
                final boolean displayBackground = preferences.getBoolean("key_next_alarm_widget_display_background", true);
                final boolean customizeCornerRadius = preferences.getBoolean("key_next_alarm_widget_customize_background_corner_radius", false);
                customBackgroundColorPicker.D(!defaultBackgroundColor);
                // From S on, corner radius ignores the background color, so only older releases
                // recompute it here.
                if (!SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
                    cornerRadiusSwitch.D(!defaultBackgroundColor && displayBackground);
                    cornerRadiusSlider.D(!defaultBackgroundColor && displayBackground && customizeCornerRadius);
                }

                FragmentUtils.notifyViewChanged(P, 1);
                break;
            }
            case "key_next_alarm_widget_default_alarm_color": {
                customAlarmColorPicker.D(!(Boolean) newValue);

                FragmentUtils.notifyViewChanged(P, 1);
                break;
            }
            case "key_next_alarm_widget_default_title_color": {
                customTitleColorPicker.D(!(Boolean) newValue);

                FragmentUtils.notifyViewChanged(P, 1);
                break;
            }
            case "key_next_alarm_widget_default_alarm_title_color": {
                customAlarmTitleColorPicker.D(!(Boolean) newValue);

                FragmentUtils.notifyViewChanged(P, 1);
                break;
            }
            case "key_next_alarm_widget_customize_background_corner_radius": {
                cornerRadiusSlider.D((Boolean) newValue);

                FragmentUtils.notifyViewChanged(P, 1);
                break;
            }
        }

        // Runs for every key, handled or not. Returning true lets the new value be stored.
        WidgetUpdater.updateWidgets(b0(), NextAlarmAppWidgetProvider.class);
        return true;
    }

    @Override
    public final String getToolbarTitle() {
        return y(R.string.settings_widget_next_alarm);
    }
}
