/*
 * Builds the settings page for the alarm screen's look. onCreate inflates the preference tree and
 * binds each preference to a field by key. It then sets the first visibilities and summaries from
 * the stored values and registers this fragment as the change and click listener.
 * onPreferenceChange recomputes the dependent visibilities and list summaries as switches and
 * lists change, and onPreferenceClick opens the background image chooser or starts the preview
 * activity. The three style strings read in onCreate are shared with onPreferenceChange, and
 * onDestroy detaches the callbacks before nulling the preference and style fields, so these fields
 * are usable only between those two calls.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.best.deskclock.settings.AlarmDisplayPreviewActivity;
import com.best.deskclock.settings.custompreference.ColorPickerPreference;
import com.best.deskclock.settings.custompreference.CustomSliderPreference;

public class AlarmPreferencesFragment extends PreferenceFragmentBase implements Preference.OnPreferenceChangeListener, OnPreferenceClickListener {

    /**
     * Preference handles found by key in onCreate and set to null in onDestroy; every method that
     * touches them assumes onCreate has already run.
     */
    public ListPreference clockStylePreference;
    public ListPreference clockDialPreference;
    public ListPreference secondHandPreference;
    public ListPreference clockDialMaterialPreference;
    public SwitchPreferenceCompat displaySecondHandPreference;
    public SwitchPreferenceCompat swipeActionPreference;
    public SwitchPreferenceCompat displaySnoozeSelectorPreference;
    public ColorPickerPreference backgroundColorPreference;
    public ColorPickerPreference backgroundAmoledColorPreference;
    public ColorPickerPreference clockColorPreference;
    public ColorPickerPreference secondHandColorPreference;
    public ColorPickerPreference slideZoneColorPreference;
    public ColorPickerPreference alarmButtonColorPreference;
    public ColorPickerPreference snoozeTitleColorPreference;
    public ColorPickerPreference snoozeButtonColorPreference;
    public ColorPickerPreference dismissTitleColorPreference;
    public ColorPickerPreference dismissButtonColorPreference;
    public ColorPickerPreference snoozeZoneColorPreference;
    public ColorPickerPreference snoozeMinusButtonColorPreference;
    public ColorPickerPreference snoozePlusButtonColorPreference;
    public ColorPickerPreference snoozeSelectorTextColorPreference;
    public ColorPickerPreference snoozeMinusSymbolColorPreference;
    public ColorPickerPreference snoozePlusSymbolColorPreference;
    public ColorPickerPreference shadowColorPreference;
    public SwitchPreferenceCompat displayTextShadowPreference;
    public CustomSliderPreference shadowOffsetPreference;
    public Preference backgroundImagePreference;
    public ColorPickerPreference ringtoneTitleColorPreference;
    public SwitchPreferenceCompat displayRingtoneTitlePreference;
    public SwitchPreferenceCompat displayActionMessagePreference;
    public CustomSliderPreference digitalClockFontSizePreference;
    public CustomSliderPreference analogClockSizePreference;
    public SwitchPreferenceCompat enableBlurEffectPreference;
    public CustomSliderPreference blurIntensityPreference;
    public Preference alarmPreviewPreference;

    /**
     * Taken from positions 0, 1 and 2 of a string array in onCreate, so that array's order decides
     * which stored style value counts as analog, analog material or digital.
     */
    public String analogStyleValue;
    public String analogMaterialStyleValue;
    public String digitalStyleValue;

    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the fragment reaches the created state; onResume and the image click reuse this
     * launcher with callbacks built with 0 and 2, while this one is built with 1.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;

    public AlarmPreferencesFragment() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        activityLauncher = registerForActivityResult(contract,
            new AlarmSettingsCallback(this, 1));
    }

    /**
     * Order matters here: the resource is loaded, the fields are bound and the style values are
     * read before any visibility is computed, and the listeners are attached last so no change
     * callback can see an unbound field.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the alarm preferences from an XML resource
        addPreferencesFromResource(2132148240);
        // Each key must exist in the loaded resource with the type it is cast to; findPreference
        // returns null for an absent key, and the first call on that field below would then fail.
        clockStylePreference = (ListPreference) findPreference("key_alarm_clock_style");
        clockDialPreference = (ListPreference) findPreference("key_alarm_clock_dial");
        clockDialMaterialPreference = (ListPreference) findPreference("key_alarm_clock_dial_material");
        analogClockSizePreference = (CustomSliderPreference) findPreference("key_alarm_analog_clock_size");
        displaySecondHandPreference = (SwitchPreferenceCompat) findPreference("key_display_alarm_second_hand");
        secondHandPreference = (ListPreference) findPreference("key_alarm_clock_second_hand");
        swipeActionPreference = (SwitchPreferenceCompat) findPreference("key_swipe_action");
        displaySnoozeSelectorPreference = (SwitchPreferenceCompat) findPreference("key_display_snooze_selector");
        backgroundColorPreference = (ColorPickerPreference) findPreference("key_alarm_background_color");
        backgroundAmoledColorPreference = (ColorPickerPreference) findPreference("key_alarm_background_amoled_color");
        clockColorPreference = (ColorPickerPreference) findPreference("key_alarm_clock_color");
        secondHandColorPreference = (ColorPickerPreference) findPreference("key_alarm_second_hand_color");
        slideZoneColorPreference = (ColorPickerPreference) findPreference("key_slide_zone_color");
        alarmButtonColorPreference = (ColorPickerPreference) findPreference("key_alarm_button_color");
        snoozeTitleColorPreference = (ColorPickerPreference) findPreference("key_snooze_title_color");
        snoozeButtonColorPreference = (ColorPickerPreference) findPreference("key_snooze_button_color");
        dismissTitleColorPreference = (ColorPickerPreference) findPreference("key_dismiss_title_color");
        dismissButtonColorPreference = (ColorPickerPreference) findPreference("key_dismiss_button_color");
        snoozeZoneColorPreference = (ColorPickerPreference) findPreference("key_snooze_zone_color");
        snoozeMinusButtonColorPreference = (ColorPickerPreference) findPreference("key_snooze_minus_button_color");
        snoozePlusButtonColorPreference = (ColorPickerPreference) findPreference("key_snooze_plus_button_color");
        snoozeSelectorTextColorPreference = (ColorPickerPreference) findPreference("key_snooze_selector_text_color");
        snoozeMinusSymbolColorPreference = (ColorPickerPreference) findPreference("key_snooze_minus_symbol_color");
        snoozePlusSymbolColorPreference = (ColorPickerPreference) findPreference("key_snooze_plus_symbol_color");
        digitalClockFontSizePreference = (CustomSliderPreference) findPreference("key_alarm_digital_clock_font_size");
        displayTextShadowPreference = (SwitchPreferenceCompat) findPreference("key_alarm_display_text_shadow");
        shadowColorPreference = (ColorPickerPreference) findPreference("key_alarm_shadow_color");
        shadowOffsetPreference = (CustomSliderPreference) findPreference("key_alarm_shadow_offset");
        displayActionMessagePreference = (SwitchPreferenceCompat) findPreference("key_display_alarm_action_message");
        displayRingtoneTitlePreference = (SwitchPreferenceCompat) findPreference("key_display_ringtone_title");
        ringtoneTitleColorPreference = (ColorPickerPreference) findPreference("key_ringtone_title_color");
        backgroundImagePreference = findPreference("key_alarm_background_image");
        enableBlurEffectPreference = (SwitchPreferenceCompat) findPreference("key_enable_alarm_blur_effect");
        blurIntensityPreference = (CustomSliderPreference) findPreference("key_alarm_blur_intensity");
        alarmPreviewPreference = findPreference("key_alarm_preview");

        // The array must hold at least three values, since indexes 0 to 2 are read without a
        // length check.
        final String[] stylesValues = getResources().getStringArray(2130903056);
        analogStyleValue = stylesValues[0];
        analogMaterialStyleValue = stylesValues[1];
        digitalStyleValue = stylesValues[2];
        // If the stored style matches none of the three values, all flags are false: both dial
        // lists and the digital font slider hide, while the clock colour, analog size and
        // second-hand switch show.
        final boolean isAnalog = clockStylePreference.getValue().equals(analogStyleValue);
        final boolean isAnalogMaterial = clockStylePreference.getValue().equals(analogMaterialStyleValue);
        final boolean isDigital = clockStylePreference.getValue().equals(digitalStyleValue);

        // These defaults apply only while nothing is stored yet, and they set the first visibility
        // of the dependent rows before the user touches any switch.
        final boolean secondHandEnabled = preferences.getBoolean("key_display_alarm_second_hand", true);
        final boolean swipeEnabled = preferences.getBoolean("key_swipe_action", true);
        final boolean snoozeSelectorEnabled = preferences.getBoolean("key_display_snooze_selector", false);
        final boolean textShadowEnabled = preferences.getBoolean("key_alarm_display_text_shadow", false);
        // A null path means no background image is chosen; it decides the image row's title and
        // summary and whether the blur rows can show.
        final String backgroundImage = preferences.getString("key_alarm_background_image", null);

        // List summaries show the label of the current entry and are not updated by themselves, so
        // onPreferenceChange sets them again on each change; that is why each list registers this
        // fragment.
        clockStylePreference.setSummary(clockStylePreference.getEntry());
        clockStylePreference.setOnPreferenceChangeListener(this);
        clockDialPreference.setVisible(isAnalog);
        clockDialPreference.setSummary(clockDialPreference.getEntry());
        clockDialPreference.setOnPreferenceChangeListener(this);
        clockDialMaterialPreference.setVisible(isAnalogMaterial);
        clockDialMaterialPreference.setSummary(clockDialMaterialPreference.getEntry());
        clockDialMaterialPreference.setOnPreferenceChangeListener(this);
        // The AMOLED background colour replaces the normal one only when night mode is on and the
        // stored dark mode setting equals "1"; in any other case the normal background row shows
        // instead.
        final boolean isAmoled = FontUtils.isNightMode(getResources()) && AppSettings.getDarkMode(preferences).equals("1");
        backgroundAmoledColorPreference.setVisible(isAmoled);
        backgroundColorPreference.setVisible(!isAmoled);
        clockColorPreference.setVisible(!isAnalogMaterial);
        analogClockSizePreference.setVisible(!isDigital);
        displaySecondHandPreference.setVisible(!isDigital);
        displaySecondHandPreference.setOnPreferenceChangeListener(this);
        // The second-hand style list and its colour show only for the plain analog style with the
        // second hand on. For example, analog material with the hand on still hides both rows
        // here.
        secondHandPreference.setVisible(isAnalog && secondHandEnabled);
        secondHandPreference.setSummary(secondHandPreference.getEntry());
        secondHandPreference.setOnPreferenceChangeListener(this);
        swipeActionPreference.setOnPreferenceChangeListener(this);
        displaySnoozeSelectorPreference.setOnPreferenceChangeListener(this);
        // If the theme attribute does not resolve, black is used. The value is written both as the
        // preference default and into defaultColorValue, so the three button colour pickers start
        // from the same colour.
        final Integer defaultColor = SdkVersion.resolveColorAttr(requireContext(), 2130968879);
        final int buttonColor = defaultColor != null ? defaultColor : Color.BLACK;
        secondHandColorPreference.setVisible(isAnalog && secondHandEnabled);
        secondHandColorPreference.setDefaultValue(buttonColor);
        secondHandColorPreference.defaultColorValue = buttonColor;
        // Swipe on shows the slide zone, alarm button and title colours, and swipe off shows the
        // separate snooze and dismiss button colours, so only one of the two sets is visible at a
        // time.
        slideZoneColorPreference.setVisible(swipeEnabled);
        alarmButtonColorPreference.setVisible(swipeEnabled);
        alarmButtonColorPreference.setDefaultValue(buttonColor);
        alarmButtonColorPreference.defaultColorValue = buttonColor;
        snoozeTitleColorPreference.setVisible(swipeEnabled);
        snoozeButtonColorPreference.setVisible(!swipeEnabled);
        snoozeButtonColorPreference.setDefaultValue(buttonColor);
        snoozeButtonColorPreference.defaultColorValue = buttonColor;
        dismissTitleColorPreference.setVisible(swipeEnabled);
        dismissButtonColorPreference.setVisible(!swipeEnabled);
        dismissButtonColorPreference.setDefaultValue(buttonColor);
        dismissButtonColorPreference.defaultColorValue = buttonColor;
        // The six snooze selector colour rows share one flag, which defaults to off.
        snoozeZoneColorPreference.setVisible(snoozeSelectorEnabled);
        snoozeMinusButtonColorPreference.setVisible(snoozeSelectorEnabled);
        snoozePlusButtonColorPreference.setVisible(snoozeSelectorEnabled);
        snoozeSelectorTextColorPreference.setVisible(snoozeSelectorEnabled);
        snoozeMinusSymbolColorPreference.setVisible(snoozeSelectorEnabled);
        snoozePlusSymbolColorPreference.setVisible(snoozeSelectorEnabled);
        digitalClockFontSizePreference.setVisible(isDigital);
        displayTextShadowPreference.setOnPreferenceChangeListener(this);
        // Shadow colour and offset follow the stored shadow switch, which defaults to off.
        shadowColorPreference.setVisible(textShadowEnabled);
        shadowOffsetPreference.setVisible(textShadowEnabled);
        displayActionMessagePreference.setOnPreferenceChangeListener(this);
        displayRingtoneTitlePreference.setOnPreferenceChangeListener(this);
        ringtoneTitleColorPreference.setVisible(preferences.getBoolean("key_display_ringtone_title", false));
        // The title and summary switch between two string sets depending on whether an image is
        // stored; with no image the summary is cleared.
        if (backgroundImage == null) {
            backgroundImagePreference.setTitle(getString(2131952113));
            backgroundImagePreference.setSummary(null);
        } else {
            backgroundImagePreference.setTitle(getString(2131952114));
            backgroundImagePreference.setSummary(getString(2131952112));
        }
        backgroundImagePreference.setOnPreferenceClickListener(this);
        // Blur needs API level 31 or higher and a stored image; the intensity slider also needs
        // the blur switch to be on. For example, on API 30 both rows stay hidden whatever is
        // stored.
        enableBlurEffectPreference.setVisible(SdkVersion.isAtLeast(31) && backgroundImage != null);
        enableBlurEffectPreference.setOnPreferenceChangeListener(this);
        blurIntensityPreference.setVisible(SdkVersion.isAtLeast(31) && backgroundImage != null &&
                preferences.getBoolean("key_enable_alarm_blur_effect", false));
        alarmPreviewPreference.setOnPreferenceClickListener(this);
    }

    /**
     * Callbacks are cleared while the fields still hold their preferences, and only then are the
     * fields nulled; after this, any change or click callback would reach null fields.
     * super.onDestroy runs last.
     */
    @Override
    public final void onDestroy() {
        clearPreferenceCallbacks(
                clockStylePreference,
                clockDialPreference,
                clockDialMaterialPreference,
                analogClockSizePreference,
                secondHandPreference,
                displaySecondHandPreference,
                swipeActionPreference,
                displaySnoozeSelectorPreference,
                backgroundColorPreference,
                backgroundAmoledColorPreference,
                clockColorPreference,
                secondHandColorPreference,
                slideZoneColorPreference,
                alarmButtonColorPreference,
                snoozeTitleColorPreference,
                snoozeButtonColorPreference,
                dismissTitleColorPreference,
                dismissButtonColorPreference,
                snoozeZoneColorPreference,
                snoozeMinusButtonColorPreference,
                snoozePlusButtonColorPreference,
                snoozeSelectorTextColorPreference,
                snoozeMinusSymbolColorPreference,
                snoozePlusSymbolColorPreference,
                digitalClockFontSizePreference,
                displayTextShadowPreference,
                shadowColorPreference,
                shadowOffsetPreference,
                displayActionMessagePreference,
                displayRingtoneTitlePreference,
                ringtoneTitleColorPreference,
                backgroundImagePreference,
                enableBlurEffectPreference,
                blurIntensityPreference,
                alarmPreviewPreference);
        clockStylePreference = null;
        clockDialPreference = null;
        clockDialMaterialPreference = null;
        analogClockSizePreference = null;
        secondHandPreference = null;
        displaySecondHandPreference = null;
        swipeActionPreference = null;
        displaySnoozeSelectorPreference = null;
        backgroundColorPreference = null;
        backgroundAmoledColorPreference = null;
        clockColorPreference = null;
        secondHandColorPreference = null;
        slideZoneColorPreference = null;
        alarmButtonColorPreference = null;
        snoozeTitleColorPreference = null;
        snoozeButtonColorPreference = null;
        dismissTitleColorPreference = null;
        dismissButtonColorPreference = null;
        snoozeZoneColorPreference = null;
        snoozeMinusButtonColorPreference = null;
        snoozePlusButtonColorPreference = null;
        snoozeSelectorTextColorPreference = null;
        snoozeMinusSymbolColorPreference = null;
        snoozePlusSymbolColorPreference = null;
        digitalClockFontSizePreference = null;
        displayTextShadowPreference = null;
        shadowColorPreference = null;
        shadowOffsetPreference = null;
        displayActionMessagePreference = null;
        displayRingtoneTitlePreference = null;
        ringtoneTitleColorPreference = null;
        backgroundImagePreference = null;
        enableBlurEffectPreference = null;
        blurIntensityPreference = null;
        alarmPreviewPreference = null;

        analogStyleValue = null;
        analogMaterialStyleValue = null;
        digitalStyleValue = null;

        super.onDestroy();
    }

    /**
     * Each time the fragment resumes, this passes the background image key, its preference, the
     * shared launcher and a callback built with 0 to resumePendingFileDialog.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resumePendingFileDialog("key_alarm_background_image",
                backgroundImagePreference, activityLauncher,
                new AlarmSettingsCallback(this, 0));
    }

    /**
     * Returns true for every key, so each new value is always persisted; the method itself only
     * changes visibility, summaries and haptics. Stored values of other keys are read from
     * preferences, while the key that is changing is taken from value.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        switch (preference.getKey()) {
            case "key_alarm_clock_style" -> {
                // The new style is not stored yet, so value is compared directly instead of being
                // read back from preferences.
                final boolean isAnalog = value.equals(analogStyleValue);
                final boolean isAnalogMaterial = value.equals(analogMaterialStyleValue);
                final boolean isDigital = value.equals(digitalStyleValue);
                final boolean secondHandEnabled = preferences.getBoolean("key_display_alarm_second_hand", true);
                // value must be one of the list's entry values; for any other value
                // findIndexOfValue gives -1 and the array access throws.
                final int valueIndex = clockStylePreference.findIndexOfValue((String) value);
                clockStylePreference.setSummary(clockStylePreference.getEntries()[valueIndex]);
                clockDialPreference.setVisible(isAnalog);
                clockDialMaterialPreference.setVisible(isAnalogMaterial);
                clockColorPreference.setVisible(!isAnalogMaterial);
                analogClockSizePreference.setVisible(!isDigital);
                digitalClockFontSizePreference.setVisible(isDigital);
                displaySecondHandPreference.setVisible(!isDigital);
                // The second-hand switch is not changing here, so its stored state, default true,
                // decides whether the list and colour show for the analog style.
                secondHandPreference.setVisible(isAnalog && secondHandEnabled);
                secondHandColorPreference.setVisible(isAnalog && secondHandEnabled);
            }
            // These three lists share a handler that only refreshes the summary from the chosen
            // entry, with no haptic feedback.
            case "key_alarm_clock_dial", "key_alarm_clock_dial_material",
                    "key_alarm_clock_second_hand" -> {
                final ListPreference listPreference = (ListPreference) preference;
                final int valueIndex = listPreference.findIndexOfValue((String) value);
                listPreference.setSummary(listPreference.getEntries()[valueIndex]);
            }
            case "key_display_alarm_second_hand" -> {
                // The style is not changing here, so it is read from storage. The list shows only
                // for ANALOG, while the colour shows for any style other than ANALOG_MATERIAL.
                final boolean secondHandEnabled = (boolean) value;
                final ClockStyle clockStyle = AppSettings.getDisplayStyle(preferences, "key_alarm_clock_style");
                secondHandPreference.setVisible(secondHandEnabled && clockStyle == ClockStyle.ANALOG);
                secondHandColorPreference.setVisible(secondHandEnabled && clockStyle != ClockStyle.ANALOG_MATERIAL);
                // Every display option case ends with a haptic feedback; the style and list cases
                // do not give it.
                FragmentUtils.performHapticFeedback(getView(), 1);
            }
            case "key_swipe_action" -> {
                // Mirrors the swipe rule in onCreate, with value as the new switch state.
                final boolean swipeEnabled = (boolean) value;
                slideZoneColorPreference.setVisible(swipeEnabled);
                snoozeTitleColorPreference.setVisible(swipeEnabled);
                snoozeButtonColorPreference.setVisible(!swipeEnabled);
                dismissTitleColorPreference.setVisible(swipeEnabled);
                dismissButtonColorPreference.setVisible(!swipeEnabled);
                alarmButtonColorPreference.setVisible(swipeEnabled);
                FragmentUtils.performHapticFeedback(getView(), 1);
            }
            case "key_display_snooze_selector" -> {
                final boolean snoozeSelectorEnabled = (boolean) value;
                snoozeZoneColorPreference.setVisible(snoozeSelectorEnabled);
                snoozeMinusButtonColorPreference.setVisible(snoozeSelectorEnabled);
                snoozePlusButtonColorPreference.setVisible(snoozeSelectorEnabled);
                snoozeSelectorTextColorPreference.setVisible(snoozeSelectorEnabled);
                snoozeMinusSymbolColorPreference.setVisible(snoozeSelectorEnabled);
                snoozePlusSymbolColorPreference.setVisible(snoozeSelectorEnabled);
                FragmentUtils.performHapticFeedback(getView(), 1);
            }
            case "key_alarm_display_text_shadow" -> {
                final boolean textShadowEnabled = (boolean) value;
                shadowColorPreference.setVisible(textShadowEnabled);
                shadowOffsetPreference.setVisible(textShadowEnabled);
                FragmentUtils.performHapticFeedback(getView(), 1);
            }
            case "key_display_alarm_action_message" -> FragmentUtils.performHapticFeedback(getView(), 1);
            // The ringtone title colour row follows the new switch state directly.
            case "key_display_ringtone_title" -> {
                ringtoneTitleColorPreference.setVisible((boolean) value);
                FragmentUtils.performHapticFeedback(getView(), 1);
            }
            case "key_enable_alarm_blur_effect" -> {
                // Needs API 31 or higher, the new switch value and a stored background image; the
                // image path is read from storage because it is not what is changing.
                blurIntensityPreference.setVisible(SdkVersion.isAtLeast(31) && (boolean) value &&
                        preferences.getString("key_alarm_background_image", null) != null);
                FragmentUtils.performHapticFeedback(getView(), 1);
            }
        }
        return true;
    }

    /**
     * Returns false without acting while the fragment has no host activity; otherwise it returns
     * true for every key, marking the click as handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        switch (preference.getKey()) {
            case "key_alarm_background_image" -> {
                // The current stored image path, which may be null, is passed along with the key,
                // a false flag and a callback built with 2.
                showPendingFileDialog(backgroundImagePreference, activityLauncher,
                        preferences.getString("key_alarm_background_image", null),
                        "key_alarm_background_image", false,
                        new AlarmSettingsCallback(this, 2));
            }
            case "key_alarm_preview" -> {
                // The transition is set right after startActivity, because
                // overridePendingTransition applies to the activity transition just started. From
                // API 34 TransitionHelper is used instead; it casts the host to BaseActivity, so
                // the host must extend it. The fade setting chooses between the default pair and
                // the back pair of animations.
                startActivity(new Intent(activity, AlarmDisplayPreviewActivity.class));
                if (AppSettings.isFadeTransitions(preferences)) {
                    if (SdkVersion.isAtLeast(34)) {
                        TransitionHelper.applyDefaultBaseTransition((BaseActivity) requireActivity());
                    } else {
                        requireActivity().overridePendingTransition(2130772000, 2130772001);
                    }
                } else {
                    if (SdkVersion.isAtLeast(34)) {
                        TransitionHelper.applyDefaultBaseBackTransition((BaseActivity) requireActivity());
                    } else {
                        requireActivity().overridePendingTransition(2130771981, 2130771982);
                    }
                }
            }
        }

        return true;
    }

    /**
     * The title is looked up from a string resource on each call rather than cached.
     */
    @Override
    public final String getToolbarTitle() {
        return getString(2131952264);
    }
}
