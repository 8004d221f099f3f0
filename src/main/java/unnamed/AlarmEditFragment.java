/*
 * Edits one alarm in a full-width dialog. The alarm comes from the arguments and is put into the
 * saved state, so a recreated editor goes on with the edited alarm. Each row opens a dialog. Its
 * result comes back as a fragment result under a request key, which onCreate maps to a
 * DialogResultListener type; the setters then change the alarm and call onAlarmChanged, which
 * posts the save to the page and redraws the rows. Repeat days are edited through three chips and
 * seven day buttons, which updateViews keeps in step, with ignoreCheckChanges stopping those
 * programmatic checks from feeding back. Tags load off the main thread while the editor is
 * started, and a content observer reloads them when they change.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.provider.AlarmsProvider;
import com.best.deskclock.ringtone.RingtonePickerActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import org.json.JSONArray;
import org.json.JSONException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * The editor of one alarm, opened from its row on the alarm page (AlarmFragment.editAlarm).
 * Each row shows one setting and opens its dialog; the dialogs hand their results to a
 * DialogResultListener (or a PickerSelectionCallback, for the Material date pickers), and each
 * change is stored and the alarm rescheduled through the page (SheetActionRunnable).
 */
public class AlarmEditFragment extends DialogFragment {
    /** The vibration patterns, by name (see FragmentUtils.toPattern). */
    private static final String[] PATTERNS = {"default", "soft", "strong", "heartbeat", "escalating", "tick_tock"};
    /**
     * From the bit order of Alarm.daysOfWeek: 0x1f is bits 0 to 4, Monday to Friday, and 0x60 is
     * bits 5 and 6, Saturday and Sunday.
     */
    private static final int WEEKDAYS = 0x1f;
    private static final int WEEKEND = 0x60;

    public Alarm alarm;
    public Views views;
    /** The dates of a range picked in the Material range picker, in UTC milliseconds. */
    public final DateSelection dateSelection = new DateSelection();
    /** All tags, and the ids of this alarm's tags, as last loaded. */
    public LinkedList<AlarmTag> tags = new LinkedList<>();
    public HashSet<Long> selectedTagIds = new HashSet<>();
    /** The chips of the repeat days, and true while the code (not the user) sets them. */
    public boolean everyDayChecked;
    public boolean optionOneChecked;
    public boolean optionTwoChecked;
    public boolean ignoreCheckChanges;
    private ActivityResultLauncher<Intent> ringtoneLauncher;
    /** Loads the tags again when they or this alarm's links to them change. */
    private final ContentObserver tagObserver = new ContentObserver(AppExecutors.mainHandler) {
        @Override
        public void onChange(boolean selfChange) {
            loadTags();
        }
    };

    /** The dates of a picked range. */
    public static final class DateSelection {
        public Long startDate;
        public Long endDate;
    }

    /** The views of layout alarm_edit. */
    public static final class Views {
        public final View root;
        public final TextView timeView;
        public final TextView delayView;
        public final TextView dateView;
        public final TextView dateRangeView;
        public final Chip everyDayChip;
        public final Chip optionOneChip;
        public final Chip optionTwoChip;
        public final MaterialButtonToggleGroup daysGroup;
        public final TextView labelView;
        public final TextView ringtoneView;
        public final TextView snoozeView;
        public final TextView autoSilenceView;
        public final TextView crescendoView;
        public final TextView volumeView;
        public final TextView patternView;
        /** The flashlight blinking while the alarm rings, on or off. */
        public final MaterialSwitch flashSwitch;
        public final TextView missedRepeatView;
        public final TextView tagsView;
        public final TextView deviceView;
        /** The rows, in the order of the layout. */
        public final TextView[] rows;

        Views(View root) {
            this.root = root;
            timeView = root.findViewById(R.id.alarm_edit_time);
            delayView = root.findViewById(R.id.alarm_edit_delay);
            dateView = root.findViewById(R.id.alarm_edit_date);
            dateRangeView = root.findViewById(R.id.alarm_edit_date_range);
            everyDayChip = root.findViewById(R.id.alarm_edit_every_day);
            optionOneChip = root.findViewById(R.id.alarm_edit_weekdays);
            optionTwoChip = root.findViewById(R.id.alarm_edit_weekend);
            daysGroup = root.findViewById(R.id.alarm_edit_days);
            labelView = root.findViewById(R.id.alarm_edit_label);
            ringtoneView = root.findViewById(R.id.alarm_edit_ringtone);
            snoozeView = root.findViewById(R.id.alarm_edit_snooze);
            autoSilenceView = root.findViewById(R.id.alarm_edit_auto_silence);
            crescendoView = root.findViewById(R.id.alarm_edit_crescendo);
            volumeView = root.findViewById(R.id.alarm_edit_volume);
            patternView = root.findViewById(R.id.alarm_edit_pattern);
            flashSwitch = root.findViewById(R.id.alarm_edit_flash);
            missedRepeatView = root.findViewById(R.id.alarm_edit_missed_repeat);
            tagsView = root.findViewById(R.id.alarm_edit_tags);
            deviceView = root.findViewById(R.id.alarm_edit_device);
            // showAlarm redraws the rows in this order, skipping the tags row.
            rows = new TextView[] {timeView, delayView, dateView, dateRangeView, labelView, ringtoneView,
                    snoozeView, autoSilenceView, crescendoView, volumeView, patternView, missedRepeatView,
                    tagsView, deviceView};
        }
    }

    /** @return the editor of the alarm, which goes in its arguments ("arg_alarm") */
    public static AlarmEditFragment newInstance(Alarm alarm) {
        Bundle args = new Bundle();
        // Read back by readAlarm under the same key in onCreate.
        args.putParcelable("arg_alarm", alarm);
        AlarmEditFragment fragment = new AlarmEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated editor goes on with the alarm as it was last changed.
        alarm = (Alarm) (savedInstanceState != null ? readAlarm(savedInstanceState, "key_selected_alarm")
                : readAlarm(requireArguments(), "arg_alarm"));
        FragmentManager manager = getChildFragmentManager();
        // The index of each key is its DialogResultListener type: date 0, label 1, pattern 2, auto
        // silence 3, snooze 4, missed repeat 5, crescendo 6. The show methods' comments cite these
        // numbers, so reordering the keys changes which handling each result gets.
        String[] keys = {"date", "label", "pattern", AutoSilenceDurationDialog.AUTO_SILENCE_DURATION_REQUEST_KEY,
                "snooze", "missed_repeat", "crescendo"};
        for (int type = 0; type < keys.length; type++) {
            manager.setFragmentResultListener(keys[type], this, new DialogResultListener(this, type));
        }
        manager.setFragmentResultListener("material_time", this, new DialogResultListener(this, 10));
        manager.setFragmentResultListener("volume", this, new DialogResultListener(this, 11));
        manager.setFragmentResultListener("spinner_time", this, new DialogResultListener(this, 12));
        // The delay dialog and the ringtone picker share type -1. Listeners tied to this
        // fragment's lifecycle stay registered across recreation because they are set up again in
        // every onCreate.
        manager.setFragmentResultListener("delay", this, new DialogResultListener(this, -1));
        // AndroidX requires registerForActivityResult to be called before the fragment is started,
        // which is why it is done here and not in a click handler.
        ringtoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new DialogResultListener(this, -1));
    }

    private static Object readAlarm(Bundle bundle, String key) {
        // On newer platforms, "arg_alarm" goes to IntentExtras.getAlarm and any other key to
        // getSelectedAlarm. Older platforms use the untyped getParcelable.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
            return key.equals("arg_alarm") ? IntentExtras.getAlarm(bundle) : IntentExtras.getSelectedAlarm(bundle);
        }
        //noinspection deprecation
        return bundle.getParcelable(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout parameters but not attached, as a dialog
        // fragment's view must be.
        views = new Views(inflater.inflate(R.layout.alarm_edit, container, false));
        views.timeView.setOnClickListener(v -> showTimePicker());
        views.delayView.setOnClickListener(v -> new SettingsFragment().show(getChildFragmentManager(), "delay"));
        views.dateView.setOnClickListener(v -> showDatePicker());
        views.dateRangeView.setOnClickListener(v -> showDateRangePicker());
        views.labelView.setOnClickListener(v -> showLabelDialog());
        // Passes the current ringtone as "extra_ringtone_uri". The picked result comes back
        // through the launcher's type -1 listener.
        views.ringtoneView.setOnClickListener(v -> ringtoneLauncher.launch(new Intent(requireContext(),
                RingtonePickerActivity.class)
                .putExtra("extra_ringtone_uri", alarm.ringtone)));
        views.snoozeView.setOnClickListener(v -> TimeInputFragment.newInstance("snooze",
                "alarm_snooze_duration_value", getString(R.string.snooze_title), alarm.snoozeDuration)
                .show(getChildFragmentManager(), "snooze"));
        // Its result returns under AUTO_SILENCE_DURATION_REQUEST_KEY, which onCreate maps to type
        // 3.
        views.autoSilenceView.setOnClickListener(v -> AutoSilenceDurationDialog.newInstance(null,
                alarm.autoSilenceDuration).show(getChildFragmentManager(), "auto_silence"));
        views.crescendoView.setOnClickListener(v -> DurationInputFragment.newInstance("crescendo",
                "volume_crescendo_duration_value", getString(R.string.alarm_edit_crescendo),
                alarm.crescendoDuration).show(getChildFragmentManager(), "crescendo"));
        views.volumeView.setOnClickListener(v -> showVolumeDialog());
        views.patternView.setOnClickListener(v -> showPatternDialog());
        // The switch is set before its listener is attached, so showing the stored value does not
        // trigger a save.
        views.flashSwitch.setChecked(alarm.flash);
        views.flashSwitch.setOnCheckedChangeListener((button, checked) -> {
            alarm.flash = checked;
            onAlarmChanged();
        });
        views.missedRepeatView.setOnClickListener(v -> showMissedRepeatDialog());
        views.tagsView.setOnClickListener(v -> new RingtoneDialogFragment().show(getChildFragmentManager(), "tags"));
        views.deviceView.setOnClickListener(v -> showDevicePicker());
        // Indexes 0, 1 and 2 are the every-day, weekdays and weekend chips, which set the flags
        // that updateState reads.
        views.everyDayChip.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        views.optionOneChip.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        views.optionTwoChip.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
        // The day buttons must exist before updateViews checks them and before showAlarm fills in
        // the rows.
        addDayButtons(inflater);
        updateViews();
        showAlarm();
        return views.root;
    }

    /** Seven day buttons in the user's week order, as in the quick "new alarm" dialog. */
    private void addDayButtons(LayoutInflater inflater) {
        // The buttons follow the week start from the settings. Each button's tag holds its day
        // number, which is used as the Weekdays bit index.
        final List<Integer> days = AppSettings.getWeekStart(
                DeskClockApplication.getDefaultSharedPreferences(requireContext())).days;
        for (int day : days) {
            MaterialButton button = (MaterialButton) inflater.inflate(R.layout.alarm_day_button, views.daysGroup, false);
            // The toggle group checks buttons and reports them by view id. Every inflated button
            // needs its own id, or all seven would answer to one.
            button.setId(View.generateViewId());
            button.setTag(day);
            button.setText(ObfuscatedHolder.TWO.getNarrowWeekday(day));
            button.setContentDescription(ObfuscatedHolder.TWO.getLongWeekday(day));
            views.daysGroup.addView(button);
        }
        views.daysGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // Skips the callbacks that updateViews causes while it checks and unchecks buttons
            // itself.
            if (!ignoreCheckChanges) {
                int day = (Integer) group.findViewById(checkedId).getTag();
                // Flips only the tapped day's bit. setDays then drops any date if a day stays set,
                // and updateViews brings the chips in line; for example, checking the five weekday
                // buttons lights the weekdays chip.
                setDays(Weekdays.fromBits(alarm.daysOfWeek).setBit(day, isChecked).bits);
                updateViews();
                notifyChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The editor takes the width of the screen.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Context context = requireContext();
        // With descendants notified, a change to any tag or link row under these URIs fires the
        // observer. loadTags runs straight away because changes made while the editor was stopped
        // were not seen.
        context.getContentResolver().registerContentObserver(AlarmsProvider.TAGS_URI, true, tagObserver);
        context.getContentResolver().registerContentObserver(AlarmsProvider.TAG_LINKS_URI, true, tagObserver);
        loadTags();
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, pairing with the registration in onStart.
        requireContext().getContentResolver().unregisterContentObserver(tagObserver);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the alarm with the edits so far. onCreate prefers this over the arguments.
        outState.putParcelable("key_selected_alarm", alarm);
    }

    /** Loads all tags and the ids of this alarm's tags off the main thread, then shows them. */
    public void loadTags() {
        final ContentResolver resolver = requireContext().getContentResolver();
        // The id is read on the main thread before the work moves to the disk thread.
        final long alarmId = alarm.id;
        AppExecutors.diskIO.execute(() -> {
            final LinkedList<AlarmTag> all = AlarmTag.getAll(resolver);
            final HashSet<Long> ids = new HashSet<Long>(AlarmTag.getTagIdsForAlarm(resolver, alarmId));
            AppExecutors.mainHandler.post(() -> {
                // The editor may have been closed by the time the load finishes. The result is
                // then dropped.
                if (!isAdded()) {
                    return;
                }
                tags = all;
                // The view may not be created yet. The tags are still kept for when it is.
                if (views != null) {
                    showSelectedTags(views.tagsView, ids);
                }
                // An open tag dialog is told to show the new tags as well.
                if (getChildFragmentManager().findFragmentByTag("tags") instanceof RingtoneDialogFragment) {
                    ((RingtoneDialogFragment) getChildFragmentManager().findFragmentByTag("tags")).showTags();
                }
            });
        });
    }

    /** Shows the names of the tags with the ids in the text view; null or empty for none. */
    public void showSelectedTags(TextView textView, HashSet selectedTagIds) {
        // Keeps the set as selectedTagIds so showAlarm can redraw from it. Names follow the order
        // of tags and are joined with commas.
        this.selectedTagIds = selectedTagIds == null ? new HashSet<>() : selectedTagIds;
        StringBuilder names = new StringBuilder();
        for (AlarmTag tag : tags) {
            if (this.selectedTagIds.contains(tag.tagId)) {
                names.append(names.length() == 0 ? "" : ", ").append(tag.name);
            }
        }
        showRow(textView, names.length() == 0 ? getString(R.string.alarm_edit_none) : names);
    }

    /**
     * Opens the tag picker with the tags of the ids checked (null for none); OK shows the checked
     * tags (DialogChoiceListener kind 0) and links the alarm to them (kind 2).
     */
    public void showTagPicker(TextView textView, HashSet selectedTagIds) {
        // Copies the tags, so the dialog's positions stay tied to the same tags even if loadTags
        // replaces the list while the dialog is open.
        final LinkedList<AlarmTag> list = new LinkedList<>(tags);
        final CharSequence[] names = new CharSequence[list.size()];
        final boolean[] checked = new boolean[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
            checked[i] = selectedTagIds != null && selectedTagIds.contains(list.get(i).tagId);
        }
        final DialogChoiceListener show = new DialogChoiceListener(this, list, checked, textView, 0);
        // Both listeners share the checked array that the multi-choice callback below updates, so
        // on OK they see the user's final choices.
        final DialogChoiceListener store = new DialogChoiceListener(host().controller, list, checked, alarm, 2);
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.alarm_edit_tags)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The row is redrawn before the new links are stored.
                    show.onClick(dialog, which);
                    store.onClick(dialog, which);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * @return a titled picker of the values min to max in steps of step, starting at value; the
     *         formatter and listener get the values themselves
     */
    public View createNumberPicker(String title, int value, int min, int max, int step,
            NumberPicker.Formatter formatter, NumberPicker.OnValueChangeListener listener) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        NumberPicker picker = new NumberPicker(context);
        // The picker works on indexes 0 to (max - min) / step and the formatter maps them back.
        // Example: min -1, max 10, step 1 gives indexes 0 to 11, and value -1 sits at index 0. A
        // value between steps rounds down toward min.
        picker.setMinValue(0);
        picker.setMaxValue((max - min) / step);
        picker.setValue((value - min) / step);
        // Without wrapping, scrolling past either end does not jump to the other.
        picker.setWrapSelectorWheel(false);
        picker.setFormatter(index -> formatter.format(min + index * step));
        picker.setOnValueChangedListener((view, oldIndex, newIndex) ->
                listener.onValueChange(view, min + oldIndex * step, min + newIndex * step));
        layout.addView(picker);
        return layout;
    }

    /** @return the alarm page that opened the editor */
    public AlarmFragment host() {
        // The editor must be a child of an AlarmFragment, or this cast throws.
        return (AlarmFragment) getParentFragment();
    }

    private boolean spinnerStyle() {
        // The default is "analog". Only "spinner" picks the spinner dialogs, and any other value
        // gets the Material ones.
        return DeskClockApplication.getDefaultSharedPreferences(requireContext())
                .getString("key_material_time_picker_style", "analog").equals("spinner");
    }

    /** The spinner dialog (DialogResultListener 12) or the Material picker (10), as set. */
    private void showTimePicker() {
        if (spinnerStyle()) {
            Bundle args = new Bundle();
            args.putInt("arg_hours", alarm.hour);
            args.putInt("arg_minutes", alarm.minutes);
            SpinnerTimePickerDialog dialog = new SpinnerTimePickerDialog();
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "spinner_time");
        } else {
            TimePickerLauncher.show(requireContext(), getChildFragmentManager(), "material_time", alarm.hour,
                    alarm.minutes, DeskClockApplication.getDefaultSharedPreferences(requireContext()));
        }
    }

    /** @return the alarm's date (or today) at midnight UTC, as the Material pickers take dates */
    private long utcDate(int year, int month, int day) {
        // The Material pickers select days as midnight UTC in milliseconds. clear() makes the time
        // 00:00 before the date is set.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.clear();
        if (year > 0) {
            date.set(year, month, day);
        } else {
            // Today is taken in the local zone and its fields are copied into the UTC calendar, so
            // the picker opens on the user's local day.
            Calendar today = Calendar.getInstance();
            date.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        return date.getTimeInMillis();
    }

    /** The spinner date dialog (DialogResultListener 0) or the Material one (PickerSelectionCallback 0). */
    private void showDatePicker() {
        if (spinnerStyle()) {
            Calendar shown = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
                Bundle result = new Bundle();
                result.putInt("bundle_key_year", year);
                result.putInt("bundle_key_month", month);
                result.putInt("bundle_key_day", day);
                // Sent as the "date" fragment result, so the spinner path reaches
                // DialogResultListener type 0.
                getChildFragmentManager().setFragmentResult("date", result);
            }, alarm.year > 0 ? alarm.year : shown.get(Calendar.YEAR), alarm.year > 0 ? alarm.month : shown.get(Calendar.MONTH),
                    alarm.year > 0 ? alarm.day : shown.get(Calendar.DAY_OF_MONTH));
            dialog.show();
            return;
        }
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(utcDate(alarm.year, alarm.month, alarm.day))
                .build();
        picker.addOnPositiveButtonClickListener(new PickerSelectionCallback(this, 0));
        picker.show(getChildFragmentManager(), "date_picker");
    }

    /** The Material range picker (PickerSelectionCallback 1). */
    private void showDateRangePicker() {
        // The range opens at the alarm's date (or today) and ends at its end date when it has a
        // range, otherwise on the same day.
        long start = utcDate(alarm.year, alarm.month, alarm.day);
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(new Pair<>(start, alarm.hasDateRange()
                        ? utcDate(alarm.endYear, alarm.endMonth, alarm.endDay) : start))
                .build();
        picker.addOnPositiveButtonClickListener(new PickerSelectionCallback(this, 1));
        picker.show(getChildFragmentManager(), "date_range_picker");
    }

    /** The label and whether it is shared with the remote devices (DialogResultListener 1). */
    private void showLabelDialog() {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        input.setId(R.id.alarm_label_input);
        input.setSingleLine(true);
        input.setText(alarm.label);
        MaterialCheckBox sync = new MaterialCheckBox(context);
        sync.setText(R.string.alarm_edit_sync_label);
        sync.setChecked(alarm.syncLabel);
        layout.addView(input);
        layout.addView(sync);
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.alarm_label_hint)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Bundle result = new Bundle();
                    // The label is trimmed before it is sent. The sync box's state travels with
                    // it.
                    result.putString("result_label", input.getText().toString().trim());
                    result.putBoolean("result_sync", sync.isChecked());
                    getChildFragmentManager().setFragmentResult("label", result);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The alarm's own volume, or the default (DialogResultListener 11). */
    private void showVolumeDialog() {
        Context context = requireContext();
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        Slider slider = new Slider(context);
        slider.setValueFrom(0);
        // The slider runs from 0 to the alarm stream's maximum. It starts at the alarm's own
        // volume, or at the stream's current volume when the alarm uses the default.
        slider.setValueTo(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        slider.setStepSize(1);
        slider.setValue(alarm.alarmVolume >= 0 ? alarm.alarmVolume : audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.alarm_edit_volume)
                .setView(slider)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendResult("volume", "result_volume_value",
                        (int) slider.getValue()))
                .setNeutralButton(R.string.default_label, (dialog, which) -> sendResult("volume", "result_volume_value", -1))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void sendResult(String requestKey, String key, int value) {
        Bundle result = new Bundle();
        result.putInt(key, value);
        getChildFragmentManager().setFragmentResult(requestKey, result);
    }

    /** One of the vibration patterns (DialogResultListener 2). */
    private void showPatternDialog() {
        // A pattern that is null or not in PATTERNS gives index -1, which becomes 0, the "default"
        // entry.
        final int[] choice = {Math.max(0, Arrays.asList(PATTERNS).indexOf(alarm.pattern))};
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.alarm_edit_pattern)
                .setSingleChoiceItems(R.array.alarm_edit_patterns, choice[0], (dialog, which) -> choice[0] = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Bundle result = new Bundle();
                    // Stored by name. The alarm_edit_patterns array must list the same patterns in
                    // the same order as PATTERNS, since one index picks from both.
                    result.putString("result_pattern_key", PATTERNS[choice[0]]);
                    getChildFragmentManager().setFragmentResult("pattern", result);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** How often a missed alarm repeats, -1 for no limit (DialogResultListener 5). */
    private void showMissedRepeatDialog() {
        final int[] limit = {alarm.repeatLimit};
        // Any limit below -1 starts the picker at -1, so its index is never negative.
        View picker = createNumberPicker(getString(R.string.alarm_edit_missed_repeat), Math.max(-1, limit[0]), -1, 10, 1,
                value -> value < 0 ? getString(R.string.alarm_edit_no_limit) : String.valueOf(value),
                (view, oldValue, newValue) -> limit[0] = newValue);
        new MaterialAlertDialogBuilder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        sendResult("missed_repeat", "result_missed_repeat_limit", limit[0]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * @return the remote devices the alarm can be shared with, as the sync stores them under
     *         key_remote_devices (a JSON array); none when there are none
     */
    private ArrayList<RemoteDevice> getRemoteDevices() {
        ArrayList<RemoteDevice> devices = new ArrayList<>();
        try {
            // A missing key reads as "[]", so no devices.
            JSONArray array = new JSONArray(DeskClockApplication.getDefaultSharedPreferences(requireContext())
                    .getString("key_remote_devices", "[]"));
            for (int i = 0; i < array.length(); i++) {
                RemoteDevice device = RemoteDevice.fromJson(array.optJSONObject(i));
                // Entries that fromJson returns null for are skipped, so the list holds only
                // usable devices.
                if (device != null) {
                    devices.add(device);
                }
            }
        } catch (JSONException e) {
            // Unreadable devices are no devices.
        }
        return devices;
    }

    /** "None" and the remote devices (DialogClickListener2 kind 0 stores the choice). */
    private void showDevicePicker() {
        ArrayList<RemoteDevice> devices = getRemoteDevices();
        // Position 0 is "None", so device i sits at position i + 1. The click listener gets
        // positions in this shifted form.
        CharSequence[] names = new CharSequence[devices.size() + 1];
        names[0] = getString(R.string.alarm_edit_none);
        for (int i = 0; i < devices.size(); i++) {
            names[i + 1] = devices.get(i).deviceName;
        }
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.alarm_edit_device)
                .setItems(names, new DialogClickListener2(this, devices, null, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Sets the time the alarm rings at and turns it on; a delay drops the date it had. */
    public void setTime(int hour, int minute, boolean fromDelay) {
        alarm.hour = hour;
        alarm.minutes = minute;
        alarm.enabled = true;
        // A delay sets a time relative to now, so a fixed date or range is dropped and the alarm
        // rings at the time's next occurrence.
        if (fromDelay) {
            alarm.year = 0;
            alarm.endYear = 0;
        }
        onAlarmChanged();
    }

    /** Sets the one date the alarm rings on (month 0 for January), dropping its days and range. */
    public void setDate(int year, int month, int day) {
        alarm.year = year;
        alarm.month = month;
        alarm.day = day;
        // endYear 0 is enough to drop the range. endMonth and endDay stay as they were but
        // hasDateRange ignores them.
        alarm.endYear = 0;
        alarm.daysOfWeek = 0;
        alarm.enabled = true;
        updateViews();
        onAlarmChanged();
    }

    /** Sets the range of dateSelection (UTC days) as the days the alarm rings on. */
    public void applyDateSelection() {
        // A UTC calendar maps the picker's UTC midnights back to the days the user picked. The end
        // is read first because the same calendar is then reused for the start.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.setTimeInMillis(dateSelection.endDate);
        int endYear = date.get(Calendar.YEAR);
        int endMonth = date.get(Calendar.MONTH);
        int endDay = date.get(Calendar.DAY_OF_MONTH);
        date.setTimeInMillis(dateSelection.startDate);
        alarm.year = date.get(Calendar.YEAR);
        alarm.month = date.get(Calendar.MONTH);
        alarm.day = date.get(Calendar.DAY_OF_MONTH);
        alarm.endYear = endYear;
        alarm.endMonth = endMonth;
        alarm.endDay = endDay;
        alarm.daysOfWeek = 0;
        alarm.enabled = true;
        updateViews();
        onAlarmChanged();
    }

    /** Sets the repeat days; repeating drops the date and range. */
    private void setDays(int days) {
        alarm.daysOfWeek = days;
        // Clearing all days keeps any date the alarm has.
        if (days != 0) {
            alarm.year = 0;
            alarm.endYear = 0;
        }
    }

    /** Sets the days from the chips (CheckChangeListener): every day, weekdays, the weekend or none. */
    public void updateState() {
        // Example: weekdays and weekend both checked give 0x1f | 0x60 = 0x7f, all seven bits.
        int days = (optionOneChecked ? WEEKDAYS : 0) | (optionTwoChecked ? WEEKEND : 0);
        // The every-day chip decides when it is the one that changed.
        if (everyDayChecked != (alarm.daysOfWeek == Weekdays.ALL_DAYS_BITS)) {
            days = everyDayChecked ? Weekdays.ALL_DAYS_BITS : 0;
        }
        setDays(days);
    }

    /** Checks the chips and day buttons that match the alarm's days. */
    public void updateViews() {
        int days = alarm.daysOfWeek;
        everyDayChecked = days == Weekdays.ALL_DAYS_BITS;
        optionOneChecked = days == WEEKDAYS;
        optionTwoChecked = days == WEEKEND;
        // The day-button listener skips while this is true, so checking buttons here does not call
        // setDays or save again.
        ignoreCheckChanges = true;
        views.everyDayChip.setChecked(everyDayChecked);
        views.optionOneChip.setChecked(optionOneChecked);
        views.optionTwoChip.setChecked(optionTwoChecked);
        for (int i = 0; i < views.daysGroup.getChildCount(); i++) {
            View button = views.daysGroup.getChildAt(i);
            // Each button's tag is its day number, as set in addDayButtons.
            if (Weekdays.fromBits(days).isBitOn((Integer) button.getTag())) {
                views.daysGroup.check(button.getId());
            } else {
                views.daysGroup.uncheck(button.getId());
            }
        }
        ignoreCheckChanges = false;
    }

    /** The days changed from the chips or buttons. */
    public void notifyChanged() {
        onAlarmChanged();
    }

    /** Stores the alarm and reschedules it through the page, then shows it. */
    public void onAlarmChanged() {
        // The save is posted, so it runs after the current event. The rows are redrawn at once
        // from the changed alarm.
        AppExecutors.mainHandler.post(new SheetActionRunnable(host(), alarm));
        showAlarm();
    }

    public void onLabelChanged() {
        onAlarmChanged();
    }

    public void onPatternChanged() {
        onAlarmChanged();
    }

    /** The volume rises over the crescendo duration, when it has one. */
    public void onCrescendoChanged() {
        // A crescendo of 0 turns the rising volume off, so the two fields never disagree.
        alarm.increasingVolume = alarm.crescendoDuration > 0;
        onAlarmChanged();
    }

    public void onVolumeChanged() {
        onAlarmChanged();
    }

    public void onRingtoneChanged() {
        onAlarmChanged();
    }

    /** Shows the new auto-silence duration; DialogResultListener then stores it. */
    public void onAutoSilenceChanged() {
        showRow(views.autoSilenceView);
    }

    /** Shows the new snooze duration; DialogResultListener then stores it. */
    public void onSnoozeChanged() {
        showRow(views.snoozeView);
    }

    /** Shows the values of the rows again. */
    public void updateDependentViews(View... rows) {
        for (View row : rows) {
            showRow(row);
        }
    }

    /** Shows every row's value. */
    public void showAlarm() {
        // Can be called before the view exists or after the editor is closed. It then does
        // nothing.
        if (views == null || !isAdded()) {
            return;
        }
        for (TextView row : views.rows) {
            // The tags row is skipped here because its value comes from selectedTagIds through
            // showSelectedTags.
            if (row != views.tagsView) {
                showRow(row);
            }
        }
        showSelectedTags(views.tagsView, selectedTagIds);
    }

    /** Shows the row's title (its tag) over its value. */
    private void showRow(TextView row, CharSequence value) {
        // An empty value shows only the title.
        row.setText(value.length() == 0 ? row.getTag().toString() : row.getTag() + "\n" + value);
    }

    private void showRow(View view) {
        TextView row = (TextView) view;
        Context context = requireContext();
        CharSequence value = "";
        if (row == views.timeView) {
            // Shows the next ring worked out from the current moment, so it reflects the date,
            // range and days as well as the time.
            value = FontRetrievalCallback.formatTime(context, alarm.getNextAlarmTime(Calendar.getInstance()));
        } else if (row == views.dateView) {
            value = alarm.isSpecifiedDate() ? DateFormat.getDateInstance(DateFormat.MEDIUM)
                    .format(AlarmItemAdapter.date(alarm.year, alarm.month, alarm.day)) : getString(R.string.alarm_notset);
        } else if (row == views.dateRangeView) {
            value = alarm.hasDateRange() ? AlarmItemAdapter.describeDateRange(alarm) : getString(R.string.alarm_notset);
        } else if (row == views.labelView) {
            value = alarm.label == null || alarm.label.isEmpty() ? getString(R.string.alarm_edit_none) : alarm.label;
        } else if (row == views.ringtoneView) {
            value = AppState.instance.getRingtoneTitle(alarm.ringtone);
        } else if (row == views.snoozeView) {
            value = DurationFormatter.formatDuration(alarm.snoozeDuration);
        } else if (row == views.autoSilenceView) {
            // -1 means never and -2 means at the end of the ringtone. Any other value is a number
            // of seconds.
            value = alarm.autoSilenceDuration == -1 ? getString(R.string.auto_silence_never)
                    : alarm.autoSilenceDuration == -2 ? getString(R.string.auto_silence_end_of_ringtone)
                    : SettingsScreen.formatSeconds(context, alarm.autoSilenceDuration);
        } else if (row == views.crescendoView) {
            value = alarm.crescendoDuration > 0 ? SettingsScreen.formatSeconds(context, alarm.crescendoDuration)
                    : getString(R.string.alarm_edit_none);
        } else if (row == views.volumeView) {
            // Any negative volume shows as the default.
            value = alarm.alarmVolume < 0 ? getString(R.string.default_label) : String.valueOf(alarm.alarmVolume);
        } else if (row == views.patternView) {
            int index = Arrays.asList(PATTERNS).indexOf(alarm.pattern);
            // Uses the same index as PATTERNS, so an unknown pattern shows the first entry.
            value = getResources().getStringArray(R.array.alarm_edit_patterns)[Math.max(0, index)];
        } else if (row == views.missedRepeatView) {
            value = alarm.repeatLimit < 0 ? getString(R.string.alarm_edit_no_limit) : String.valueOf(alarm.repeatLimit);
        } else if (row == views.deviceView) {
            value = getString(R.string.alarm_edit_none);
            for (RemoteDevice device : getRemoteDevices()) {
                // A device is named only while sync is on and its id matches the alarm's syncId.
                // Otherwise the row shows none.
                if (alarm.syncEnabled && device.deviceId.equals(alarm.syncId)) {
                    value = device.deviceName;
                }
            }
        }
        showRow(row, value);
    }
}
