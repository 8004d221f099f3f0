/*
 * Handles clicks for many dialogs through one listener class: type picks the branch, target is the
 * object acted on and data the payload, each cast to whatever that branch expects. In list
 * dialogs, which indexes into data (snooze minutes, entries, tags) or picks a menu action. The
 * default branch serves a stopwatch's options menu and builds the type 8 listener for its delete
 * confirmation, so a delete runs through the default branch first and then type 8. Two branches
 * hand their work to AppExecutors.diskIO with an application context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.service.quicksettings.TileService;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;

import com.best.deskclock.R;
import com.best.deskclock.alarms.AlarmActivity;
import com.best.deskclock.alarms.AlarmStateManager;
import com.best.deskclock.ringtone.RingtonePickerActivity;
import com.best.deskclock.settings.PermissionsManagementActivity;
import com.best.deskclock.tiles.StopwatchTileService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    /**
     * Type and data are stored as given and never checked against each other, so a mismatched pair
     * only fails, with ClassCastException, when the click arrives.
     */
    public DialogClickListener(Object target, int type, Object data) {
        this.type = type;
        this.target = target;
        this.data  = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        AppState appState = AppState.instance;
        Object data = this.data;
        Object target = this.target;
        // Any type other than 0 to 8 reaches the default branch, which reads target as an
        // InsetsHelper.
        switch (type) {
            case 0:
                ((ActivityResultLauncher) target).launch((Intent) data);
                return;
            case 1:
                AlarmActivity alarmActivity = (AlarmActivity) target;
                // which is the tapped row, so data needs one duration per row; for example, rows
                // {5, 10, 15} and which 1 snooze for 10 minutes.
                int snoozeMinutes = ((int[]) data)[which];
                // The snoozed flag lets the snooze run once, even if a second click arrives before
                // the activity closes.
                if (alarmActivity.snoozed) {
                    return;
                }
                alarmActivity.snoozed = true;
                AlarmActivity.LOGGER.info("Snoozed with explicit duration (%d min): %s", snoozeMinutes, alarmActivity.alarm);
                alarmActivity.showSnackbar(
                        R.string.alarm_snoozed_until,
                        alarmActivity.formatSnoozeDuration(snoozeMinutes),
                        alarmActivity.getResources().getQuantityString(R.plurals.minutes_quantity, snoozeMinutes, snoozeMinutes));
                AlarmStateManager.snoozeAlarm(alarmActivity, alarmActivity.alarm, false, snoozeMinutes);
                Events.sendEvent(
                        R.string.snooze_title,
                        R.string.hint_rise_top_icon_screen_off,
                        R.string.dismiss_alarm);
                alarmActivity.dismissAlarm();
                return;
            case 2:
                AlarmEditFragment alarmEditFragment = (AlarmEditFragment) target;
                NamedEntry namedEntry = (NamedEntry) ((ArrayList) data).get(which);
                Context applicationContext = alarmEditFragment.requireContext().getApplicationContext();
                // The picked entry and the application context go to EntryTask kind 2, which runs
                // on the disk I/O executor rather than the click thread.
                AppExecutors.diskIO.execute(new EntryTask(alarmEditFragment, applicationContext, namedEntry, 2));
                return;
            case 3:
                CharSequence enteredText = ((EditText) target).getText();
                ((ResultListener) data).onResult(enteredText != null ? enteredText.toString().trim() : "");
                return;
            case 4:
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) target;
                int selectedColor = ((ColorSource) data).getColor();
                // A color already in recentColors is not added again, so picking it again leaves
                // the list unchanged.
                if (!colorPickerDialog.recentColors.contains(selectedColor)) {
                    colorPickerDialog.recentColors.add(selectedColor);
                    return;
                }
                return;
            case 5:
                RingtoneDialogFragment ringtoneDialogFragment = (RingtoneDialogFragment) target;

                final AlarmTag selectedTag = ((LinkedList<AlarmTag>) data).get(which);
                Context requireContext = ringtoneDialogFragment.requireContext();

                // Opens a second dialog for the tag at row which; its two rows are handled by
                // DialogClickListener2 kind 1, which gets the fragment, the tag and the context.
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(requireContext, 0);
                alertBuilder.setTitle(selectedTag.name);
                alertBuilder.setItems(new CharSequence[]{
                        ringtoneDialogFragment.getString(R.string.tag_alarms_filter_party),
                        ringtoneDialogFragment.getString(R.string.tag_alarms_filter_mute_on_tag),
                }, new DialogClickListener2(ringtoneDialogFragment, selectedTag, requireContext, 1));
                alertBuilder.setNegativeButton(android.R.string.cancel, null);
                alertBuilder.show();
                return;
            case 6:
                ((PermissionsManagementActivity.PermissionsFragment) target).launch((Intent) data);
                return;

            case 7:
                RingtonePickerActivity.RingtonePickerFragment pickerFragment = (RingtonePickerActivity.RingtonePickerFragment) target;
                final Uri albumArtUri = (Uri) data;
                RingtonePickerActivity ringtonePickerActivity = (RingtonePickerActivity) pickerFragment.getActivity();

                Context appCtx = ringtonePickerActivity.getApplicationContext();
                // The album-art Uri and the application context go to RingtoneLoadTask kind 0 on
                // the disk I/O executor.
                AppExecutors.diskIO.execute(new RingtoneLoadTask(ringtonePickerActivity, appCtx, albumArtUri, 0));
                return;

            case 8:
                StopwatchFragment stopwatchFragment = (StopwatchFragment) target;
                final Stopwatch sw = (Stopwatch) data;
                // The main-thread check runs before any stopwatch model state is read or changed.
                FragmentUtils.checkMainThread();
                StopwatchModel stopwatchModel = (StopwatchModel) appState.stopwatchStore;
                Context context = (Context) stopwatchModel.context;
                SharedPreferences prefs = (SharedPreferences) stopwatchModel.prefs;
                // With at most one stopwatch left, it is reset rather than removed, so this path
                // never empties the list.
                if (((ArrayList) stopwatchModel.getStopwatches()).size() <= 1) {
                    stopwatchModel.resetTo(sw.id);
                } else {
                    if (sw.isRunning()) {
                        // Folds time not yet accumulated into the stopwatch before it is removed.
                        // For example, elapsed 5000 and accumulated 3000 gives 2000; a negative
                        // gap clamps to 0 and skips adjustTime.
                        long max = Math.max(0L, sw.getElapsedTime() - sw.accumulatedTime);
                        if (max > 0) {
                            stopwatchModel.adjustTime(sw, max);
                        }
                    }

                    int id = sw.id;
                    SharedPreferences.Editor edit = prefs.edit();
                    Set<String> stringSet = prefs.getStringSet("stopwatches_list", Collections.emptySet());
                    // Edits a copy, because the set returned by getStringSet must not be modified.
                    Set<String> hmSet = new HashSet<>(stringSet);
                    hmSet.remove(String.valueOf(id));
                    // Removing the last id drops the list together with the next and the selected
                    // id keys.
                    if (hmSet.isEmpty()) {
                        edit.remove("stopwatches_list").remove("next_stopwatch_id").remove("selected_stopwatch_id");
                    } else {
                        edit.putStringSet("stopwatches_list", hmSet);
                        // If the deleted id was the stored selection, the first id in the
                        // HashSet's iteration order replaces it, which need not be the lowest id.
                        if (prefs.getInt("selected_stopwatch_id", 0) == id) {
                            edit.putInt("selected_stopwatch_id", Integer.parseInt(hmSet.iterator().next()));
                        }
                    }
                    // These are the per-id keys, built by appending the id; for id 3 the first is
                    // "sw_state_3".
                    edit.remove("sw_state_" + id)
                            .remove("sw_start_time_" + id)
                            .remove("sw_wall_clock_time_" + id)
                            .remove("sw_accum_time_" + id)
                            .remove("sw_label_" + id);

                    WindowUtils.clearPrefs(edit, prefs, id);
                    // Every preference removal above is written by this one apply().
                    edit.apply();

                    ((ArrayList) stopwatchModel.getStopwatches()).remove(sw);
                    stopwatchModel.getStopwatchMap().remove(id);
                    // The list held at least two entries, so index 0 still exists after the
                    // removal. For example, deleting the selected 2 from [1, 2] selects 1 both in
                    // memory and in prefs.
                    if (stopwatchModel.getSelectedId() == id) {
                        int newId = ((Stopwatch) ((ArrayList) stopwatchModel.getStopwatches()).get(0)).id;
                        stopwatchModel.selectedId = newId;
                        prefs.edit().putInt("selected_stopwatch_id", newId).apply();
                    }
                    // The tile is updated here only while the lifecycle is not active.
                    if (!((LifecycleState) stopwatchModel.lifecycle).active) {
                        stopwatchModel.updateTile();
                    }
                    // TileService.requestListeningState exists only from API 24 on.
                    if (SdkVersion.isAtLeast(24)) {
                        TileService.requestListeningState(context, new ComponentName(context, (Class<?>) StopwatchTileService.class));
                    }
                    // Refreshers of kind 0 are skipped. Each other refresher clears its fragment's
                    // observer and sets state 9, but only while the app is in the foreground.
                    for (ShortcutRefresher shortcutRefresher : (ArrayList<ShortcutRefresher>) stopwatchModel.refreshers) {
                        switch (shortcutRefresher.kind) {
                            case 0:
                                break;
                            default:
                                Object fragment = shortcutRefresher.stopwatch;
                                if (appState.isForeground()) {
                                    ListStateObserver mSeekBarObserver = ((StopwatchFragment) fragment).layout;
                                    if (mSeekBarObserver != null) {
                                        mSeekBarObserver.clear();
                                    }
                                    ((StopwatchFragment) fragment).setState(9);
                                }
                                break;
                        }
                    }
                }
                // Runs after both the reset path and the delete path, so the calling fragment is
                // always cleared and set to state 9.
                ListStateObserver mSeekBarObserver2 = stopwatchFragment.layout;
                if (mSeekBarObserver2 != null) {
                    mSeekBarObserver2.clear();
                }
                stopwatchFragment.setState(9);
                return;

            default:
                int id2;
                InsetsHelper insetsHelper = (InsetsHelper) target;

                Stopwatch stopwatch = (Stopwatch) data;
                id2 = stopwatch.id;
                StopwatchFragment stopwatchFragment2 = (StopwatchFragment) insetsHelper.fragment;
                // which is the options row: 0 opens the label dialog, 1 asks to confirm the
                // delete, and any other value does nothing.
                if (which == 0) {
                    FragmentUtils.checkMainThread();
                    ((StopwatchModel) appState.stopwatchStore).select(id2);
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_label", stopwatch.label);
                    bundle.putInt("arg_stopwatch_id", id2);
                    ButtonBinder buttonBinder = new ButtonBinder();
                    buttonBinder.setArguments(bundle);
                    FragmentUtils.showDialogFragment(stopwatchFragment2.getChildFragmentManager(), buttonBinder, "label_dialog");
                } else if (which == 1) {
                    // OK carries a type 8 listener for this stopwatch, so confirming runs the
                    // delete branch above; cancel has no listener.
                    SdkVersion.createDialog(stopwatchFragment2.requireContext(), null,
                            ThemeUtils.getDrawable(stopwatchFragment2.requireContext(), R.drawable.ic_delete_clock), stopwatchFragment2.getString(R.string.delete_stopwatch_label),
                            stopwatchFragment2.getString(R.string.delete_stopwatch_text), null, stopwatchFragment2.getString(android.R.string.ok), new DialogClickListener(stopwatchFragment2, 8, stopwatch),
                            stopwatchFragment2.getString(android.R.string.cancel), null, null, null,
                            null, 1)
                            .show();
                }
        }
    }
}
