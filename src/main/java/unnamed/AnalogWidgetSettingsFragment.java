/*
 * Settings screen for one analog clock app widget: it shows the dial, second-hand and color
 * preferences, keeps their visibility consistent, and reports the widget id back to the activity
 * that opened it. onCreate binds each preference by key, sets initial summaries and visibility
 * from stored values, and reads the widget id from the activity intent. onResume re-syncs the
 * switches from storage, redraws that widget and sets RESULT_OK. onPreferenceChange adjusts
 * summaries and visibility for the changed key, then asks WidgetUpdater to refresh analog widgets.
 * The second-hand switch and the color category are shown only when SdkVersion.isAtLeast(31)
 * holds, and onDestroy drops every preference reference, so the other callbacks rely on running
 * before it.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.best.deskclock.R;
import com.best.deskclock.settings.custompreference.ColorPickerPreference;
import com.best.deskclock.widgets.AnalogAppWidgetProvider;

public class AnalogWidgetSettingsFragment extends PreferenceFragmentBase implements Preference.OnPreferenceChangeListener {

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.title_widget_settings);
    }

    // Values of the analog clock dials that have their own second hand.
    public String sunDialValue;
    public String flowerDialValue;

    /**
     * Each preference field is looked up by key in onCreate and set to null in onDestroy; onResume
     * and onPreferenceChange dereference them without checks.
     */
    public ListPreference dialPreference;
    public SwitchPreferenceCompat secondHandSwitch;
    public ListPreference secondHandPreference;
    public PreferenceCategory widgetColorCategory;
    public SwitchPreferenceCompat defaultDialColorSwitch;
    public ColorPickerPreference customDialColorPreference;
    public SwitchPreferenceCompat defaultHourHandColorSwitch;
    public ColorPickerPreference customHourHandColorPreference;
    public SwitchPreferenceCompat defaultMinuteHandColorSwitch;
    public ColorPickerPreference customMinuteHandColorPreference;
    public SwitchPreferenceCompat defaultSecondHandColorSwitch;
    public ColorPickerPreference customSecondHandColorPreference;

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries EXTRA_APPWIDGET_ID; onResume
     * passes it both to the widget redraw and to the result intent.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public AnalogWidgetSettingsFragment(){}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The XML must be inflated before the lookups below, and each key must exist in it with
        // the type it is cast to.
        addPreferencesFromResource(R.xml.analog_widget_settings);
        dialPreference = (ListPreference) findPreference("key_analog_widget_clock_dial");
        secondHandSwitch = (SwitchPreferenceCompat) findPreference("key_analog_widget_with_second_hand");
        secondHandPreference = (ListPreference) findPreference("key_analog_widget_clock_second_hand");
        widgetColorCategory = (PreferenceCategory) findPreference("key_widget_color_category");
        defaultDialColorSwitch = (SwitchPreferenceCompat) findPreference("key_analog_widget_default_dial_color");
        customDialColorPreference = (ColorPickerPreference) findPreference("key_analog_widget_custom_dial_color");
        defaultHourHandColorSwitch = (SwitchPreferenceCompat) findPreference("key_analog_widget_default_hour_hand_color");
        customHourHandColorPreference = (ColorPickerPreference) findPreference("key_analog_widget_custom_hour_hand_color");
        defaultMinuteHandColorSwitch = (SwitchPreferenceCompat) findPreference("key_analog_widget_default_minute_hand_color");
        customMinuteHandColorPreference = (ColorPickerPreference) findPreference("key_analog_widget_custom_minute_hand_color");
        defaultSecondHandColorSwitch = (SwitchPreferenceCompat) findPreference("key_analog_widget_default_second_hand_color");
        customSecondHandColorPreference = (ColorPickerPreference) findPreference("key_analog_widget_custom_second_hand_color");

        // Indices 4 and 5 of clock_style_values are taken as the sun and flower dial values, so
        // the array needs at least six entries.
        final String[] clockStyleValues = getResources().getStringArray(R.array.clock_style_values);
        sunDialValue = clockStyleValues[4];
        flowerDialValue = clockStyleValues[5];

        final boolean supportColorsWidget = SdkVersion.isAtLeast(31);
        // Seconds count as enabled only when the platform check passes and the stored switch is on
        // (default false); on a device failing the check with the switch stored true, showSeconds
        // is false and every second-hand row stays hidden.
        final boolean showSeconds = supportColorsWidget && preferences.getBoolean("key_analog_widget_with_second_hand", false);
        // The second hand is hidden for the 'Sun' and 'Flower' dials.
        final boolean hasSpecialDial = dialPreference.getValue().equals(sunDialValue) || dialPreference.getValue().equals(flowerDialValue);

        dialPreference.setSummary(dialPreference.getEntry());
        dialPreference.setOnPreferenceChangeListener(this);

        secondHandSwitch.setVisible(supportColorsWidget);
        secondHandSwitch.setOnPreferenceChangeListener(this);

        // Worked case: showSeconds true with the dial equal to sunDialValue hides this list, yet
        // the second-hand color switch below stays visible because it depends on showSeconds
        // alone.
        secondHandPreference.setVisible(showSeconds && !hasSpecialDial);
        secondHandPreference.setSummary(secondHandPreference.getEntry());
        secondHandPreference.setOnPreferenceChangeListener(this);

        widgetColorCategory.setVisible(supportColorsWidget);

        defaultDialColorSwitch.setOnPreferenceChangeListener(this);
        // A custom color picker is shown only when its default-color switch is stored off; those
        // switches default to true, so the pickers start hidden.
        customDialColorPreference.setVisible(!preferences.getBoolean("key_analog_widget_default_dial_color", true));
        customDialColorPreference.setOnPreferenceChangeListener(this);

        defaultHourHandColorSwitch.setOnPreferenceChangeListener(this);
        customHourHandColorPreference.setVisible(!preferences.getBoolean("key_analog_widget_default_hour_hand_color", true));
        customHourHandColorPreference.setOnPreferenceChangeListener(this);

        defaultMinuteHandColorSwitch.setOnPreferenceChangeListener(this);
        customMinuteHandColorPreference.setVisible(!preferences.getBoolean("key_analog_widget_default_minute_hand_color", true));
        customMinuteHandColorPreference.setOnPreferenceChangeListener(this);

        defaultSecondHandColorSwitch.setVisible(showSeconds);
        defaultSecondHandColorSwitch.setOnPreferenceChangeListener(this);
        // This picker needs both conditions: seconds enabled and its default-color switch off.
        customSecondHandColorPreference.setVisible(showSeconds && !preferences.getBoolean("key_analog_widget_default_second_hand_color", true));
        customSecondHandColorPreference.setOnPreferenceChangeListener(this);

        WidgetUpdater.attach(this);

        // Ensure cancel if user backs from config
        requireActivity().setResult(Activity.RESULT_CANCELED);

        // Find the widget id from the intent...
        Intent intent = requireActivity().getIntent();
        // With no intent or no extras the id keeps its invalid default.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                appWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
                );
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Every preference is handed to clearPreferenceCallbacks before the fields are nulled
        // below, so it still receives the live objects; super.onDestroy runs last.
        PreferenceFragmentBase.clearPreferenceCallbacks(dialPreference,
                secondHandSwitch,
                secondHandPreference,
                widgetColorCategory,
                defaultDialColorSwitch,
                customDialColorPreference,
                defaultHourHandColorSwitch,
                customHourHandColorPreference,
                defaultMinuteHandColorSwitch,
                customMinuteHandColorPreference,
                defaultSecondHandColorSwitch,
                customSecondHandColorPreference);

        dialPreference = null;
        secondHandSwitch = null;
        secondHandPreference = null;
        widgetColorCategory = null;
        defaultDialColorSwitch = null;
        customDialColorPreference = null;
        defaultHourHandColorSwitch = null;
        customHourHandColorPreference = null;
        defaultMinuteHandColorSwitch = null;
        customMinuteHandColorPreference = null;
        defaultSecondHandColorSwitch = null;
        customSecondHandColorPreference = null;

        sunDialValue = null;
        flowerDialValue = null;

        super.onDestroy();
    }

    /**
     * Restores the switch states from the preferences, updates the widget and sets the result.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Switch states are reapplied from storage on each resume, with the same defaults used
        // elsewhere: false for seconds, true for each default-color switch.
        secondHandSwitch.setChecked(preferences.getBoolean("key_analog_widget_with_second_hand", false));
        defaultDialColorSwitch.setChecked(preferences.getBoolean("key_analog_widget_default_dial_color", true));
        defaultHourHandColorSwitch.setChecked(preferences.getBoolean("key_analog_widget_default_hour_hand_color", true));
        defaultMinuteHandColorSwitch.setChecked(preferences.getBoolean("key_analog_widget_default_minute_hand_color", true));
        defaultSecondHandColorSwitch.setChecked(preferences.getBoolean("key_analog_widget_default_second_hand_color", true));

        // Update the widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(requireContext());
        // Runs on every resume, so the widget is redrawn with the current settings even when
        // nothing was changed; an invalid id is passed on as is.
        AnalogAppWidgetProvider.updateAppWidget(requireContext(), appWidgetManager, appWidgetId);

        // Set the result
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Replaces the RESULT_CANCELED set in onCreate, so once the fragment has resumed, leaving
        // the screen reports success with the widget id.
        requireActivity().setResult(Activity.RESULT_OK, resultValue);
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, Object newValue) {
        // The listener fires before the new value is stored, so each case reads the changed
        // setting from newValue and only the other settings from preferences; returning true lets
        // every change be saved.
        switch (preference.getKey()) {
            case "key_analog_widget_clock_dial": {
                // newValue must be one of the dial entry values; its index picks the matching
                // label for the summary.
                int dialIndex = dialPreference.findIndexOfValue((String) newValue);
                // The second hand is hidden for the 'Sun' and 'Flower' dials.
                final boolean hasSpecialDial = newValue.equals(sunDialValue) || newValue.equals(flowerDialValue);
                // The stored second-hand switch is still current here because only the dial is
                // changing.
                final boolean showSeconds = SdkVersion.isAtLeast(31) && preferences.getBoolean("key_analog_widget_with_second_hand", false);

                dialPreference.setSummary(dialPreference.getEntries()[dialIndex]);
                secondHandPreference.setVisible(showSeconds && !hasSpecialDial);
                break;
            }
            case "key_analog_widget_clock_second_hand": {
                ListPreference listPreference = (ListPreference) preference;
                // Same summary rule as the dial: the index of newValue selects the displayed entry
                // label.
                int secondHandIndex = listPreference.findIndexOfValue((String) newValue);

                listPreference.setSummary(listPreference.getEntries()[secondHandIndex]);
                break;
            }
            case "key_analog_widget_with_second_hand": {
                final boolean showSecondHand = (boolean) newValue;
                // The second hand is hidden for the 'Sun' and 'Flower' dials.
                final String dial = WidgetSettingsStore.getAnalogWidgetDial(preferences);
                final boolean hasSpecialDial = dial.equals("dial_sun") || dial.equals("dial_flower");

                secondHandPreference.setVisible(showSecondHand && !hasSpecialDial);
                // The color switch follows the new switch state directly, while its picker also
                // requires the default-color switch to be stored off.
                defaultSecondHandColorSwitch.setVisible(showSecondHand);
                customSecondHandColorPreference.setVisible(showSecondHand && !preferences.getBoolean("key_analog_widget_default_second_hand_color", true));
                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            }
            case "key_analog_widget_default_dial_color":
                customDialColorPreference.setVisible(!(boolean) newValue);
                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            case "key_analog_widget_default_hour_hand_color":
                customHourHandColorPreference.setVisible(!(boolean) newValue);
                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            case "key_analog_widget_default_minute_hand_color":
                customMinuteHandColorPreference.setVisible(!(boolean) newValue);
                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
            case "key_analog_widget_default_second_hand_color":
                // Unlike the other pickers, this one also requires the stored second-hand switch
                // to be on.
                customSecondHandColorPreference.setVisible(!(boolean) newValue
                        && preferences.getBoolean("key_analog_widget_with_second_hand", false));
                FragmentUtils.performHapticFeedback(requireView(), 1);
                break;
        }
        // Runs for every key, including ones no case matches, so any change reaching this listener
        // triggers a refresh of analog widgets.
        WidgetUpdater.updateWidgets(requireContext(), new AnalogAppWidgetProvider());
        return true;
    }
}
