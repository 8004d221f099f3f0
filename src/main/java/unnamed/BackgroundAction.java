/*
 * A Runnable whose work is chosen by kind. It has four untyped Object slots, and each case casts
 * them to its own types. Kind 0 rebuilds a duration number picker, kind 1 finishes a broadcast
 * after handing its intent to AlarmStateManager, kind 2 resets a daily switch and date button,
 * kind 3 clears weekday toggle buttons, and any other kind cancels and reschedules WorkManager
 * work. Two typed constructors fix kinds 2 and 3; the general constructor must receive objects
 * that match its kind's casts, or run throws ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.best.deskclock.alarms.AlarmStateManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Calendar;
import java.util.List;

public final class BackgroundAction implements Runnable {
    /**
     * Picks the branch in run; values 0 to 3 have their own cases, and any other value runs the
     * scheduler branch.
     */
    public final int kind;
    public final Object target;
    public final Object secondary;
    public final Object flags;
    public final Object extra;

    public BackgroundAction(boolean[] updatingSwitch, MaterialSwitch dailySwitch, Calendar[] selectedCalendar, MaterialButton dailyDateButton) {
        this.kind = 2;
        this.flags = updatingSwitch;
        this.target = dailySwitch;
        this.secondary = selectedCalendar;
        this.extra = dailyDateButton;
    }

    public BackgroundAction(AlarmController controller, boolean[] updatingAlarmState, Weekdays[] oldDailyAlarmState, MaterialButtonToggleGroup dailyWeekdays) {
        this.kind = 3;
        this.target = controller;
        this.flags = updatingAlarmState;
        this.secondary = oldDailyAlarmState;
        this.extra = dailyWeekdays;
    }

    /**
     * Arguments must match the casts in run for the given kind; kind 1, for example, needs target
     * Context, secondary Intent, flags PendingResult and extra WakeLock.
     */
    public BackgroundAction(Object target, Object secondary, Object flags, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AlarmEditFragment fragment = (AlarmEditFragment) this.target;
                LinearLayout container = (LinearLayout) this.secondary;
                boolean[] useHours = (boolean[]) this.flags;
                int[] duration = (int[]) this.extra;
                // Clearing first means each run leaves exactly one picker in the container.
                container.removeAllViews();
                if (useHours[0]) {
                    // Minutes are rounded to whole hours and clamped to 1..168. For example, 90
                    // minutes gives round(1.5) = 2 hours, stored back as 120, while 0 gives 1
                    // hour, stored as 60.
                    int min = Math.max(1, Math.min(168, Math.round((float) duration[0] / 60)));
                    duration[0] = min * 60;
                    // duration[0] is updated regardless, so the shared array keeps the clamped
                    // value for the picker's listener; the alarm itself changes only when isValid
                    // holds.
                    if (fragment.alarm.isValid()) {
                        fragment.alarm.durationMinutes = duration[0];
                    }
                    container.addView(fragment.createNumberPicker(fragment.getString(2131952546), min, 1, 168, 1, new PickerFormatter(fragment, 3), new PickerValueListener(fragment, duration, 0)));
                } else {
                    // In minute mode the value is only clamped to 1..1440, without rounding; 2000
                    // becomes 1440 and 0 becomes 1.
                    int min = Math.max(1, Math.min(1440, duration[0]));
                    duration[0] = min;
                    if (fragment.alarm.isValid()) {
                        fragment.alarm.durationMinutes = duration[0];
                    }
                    container.addView(fragment.createNumberPicker(fragment.getString(2131952546), min, 1, 1440, 1, new PickerFormatter(fragment, 4), new PickerValueListener(fragment, duration, 1)));
                }
                return;
            }
            case 1: {
                Context context = (Context) this.target;
                Intent intent = (Intent) this.secondary;
                BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) this.flags;
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.extra;
                AlarmStateManager.handleIntent(context, intent);
                // finish comes after handleIntent so the asynchronous broadcast stays open while
                // the state change is processed; the wake lock is released last.
                result.finish();
                wakeLock.release();
                return;
            }
            case 2: {
                boolean[] updatingSwitch = (boolean[]) this.flags;
                MaterialSwitch dailySwitch = (MaterialSwitch) this.target;
                Calendar[] selectedCalendar = (Calendar[]) this.secondary;
                MaterialButton dailyDateButton = (MaterialButton) this.extra;
                // The flag is raised only around setChecked, so code that reads updatingSwitch[0]
                // during the change sees it as programmatic.
                updatingSwitch[0] = true;
                dailySwitch.setChecked(false);
                updatingSwitch[0] = false;
                selectedCalendar[0] = null;
                dailyDateButton.setEnabled(false);
                dailyDateButton.setText(2131952566);
                return;
            }
            case 3: {
                AlarmController controller = (AlarmController) this.target;
                boolean[] updatingAlarmState = (boolean[]) this.flags;
                Weekdays[] oldDailyAlarmState = (Weekdays[]) this.secondary;
                MaterialButtonToggleGroup dailyWeekdays = (MaterialButtonToggleGroup) this.extra;
                // The flag stays true until every child button has been updated, covering both
                // clearChecked and the per-button calls.
                updatingAlarmState[0] = true;
                oldDailyAlarmState[0] = Weekdays.NONE;
                dailyWeekdays.clearChecked();
                // Only MaterialButton children are passed to updateDayButton; other child views
                // are skipped.
                for (int i = 0; i < dailyWeekdays.getChildCount(); i++) {
                    View child = dailyWeekdays.getChildAt(i);
                    if (child instanceof MaterialButton) {
                        controller.updateDayButton((MaterialButton) child, false);
                    }
                }
                updatingAlarmState[0] = false;
                return;
            }
            default: {
                List<Scheduler> schedulers = (List<Scheduler>) this.target;
                WorkGenerationalId workRef = (WorkGenerationalId) this.secondary;
                Configuration configuration = (Configuration) this.flags;
                WorkDatabase database = (WorkDatabase) this.extra;
                // Each scheduler cancels the work spec id before Schedulers.schedule is called
                // with the same list, configuration and database.
                for (Scheduler scheduler : schedulers) {
                    scheduler.cancel(workRef.getWorkSpecId());
                }
                Schedulers.schedule(configuration, database, schedulers);
            }
        }
    }
}
