/*
 * Routes a click on an alarm row to one action chosen by kind: passing the alarm to the
 * controller's handleAlarm, opening a time picker, dismissing or deleting the current instance, or
 * calling postponeAlarm. For the time picker, it first records the row's alarm as the controller's
 * selectedAlarm, then registers a fragment result listener, and only then shows the picker. The
 * listener writes the picked hour and minutes back, enables the alarm and hands it to the
 * notifier.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.best.deskclock.alarms.AlarmStateManager;

/**
 * A set of standard click handlers that can be used for editing of and display of alarm instances.
 */
public final class AlarmClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0, 1, 2 and 3 have their own cases, and any other value falls
     * to postponeAlarm with 2.
     */
    public final int kind;
    public final AlarmViewHolder holder;

    public AlarmClickListener(AlarmViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.alarmItem.controller.handleAlarm(this.holder.alarmItem.alarm, false);
                break;
            case 1: {
                final AlarmHolder holder1 = this.holder.alarmItem;
                final AlarmController controller = holder1.controller;

                // selectedAlarm must be set before the picker opens, because the result listener
                // reads it and does nothing when it is null.
                controller.selectedAlarm = holder1.alarm;

                final int hour = controller.selectedAlarm.hour;
                final int minutes = controller.selectedAlarm.minutes;
                // A missing preference counts as analog, so only the exact stored value spinner
                // uses SpinnerTimePickerDialog.
                if (controller.prefs.getString("key_material_time_picker_style", "analog").equals("spinner")) {
                    Events.sendEvent(2131952153, 2131952028, 2131952380);
                    final Bundle bundle = new Bundle();
                    bundle.putInt("arg_hours", hour);
                    bundle.putInt("arg_minutes", minutes);
                    final SpinnerTimePickerDialog dialogFragment = new SpinnerTimePickerDialog();
                    dialogFragment.setArguments(bundle);
                    final FragmentManager hostManager = controller.fragment.getHostFragmentManager();
                    // The listener is registered on the same host manager and tag as the dialog
                    // shown next, so that dialog's result reaches it.
                    listenForTime(controller, hostManager, "alarm_time_picker_dialog",
                            SpinnerTimePickerDialog.RESULT_HOURS, SpinnerTimePickerDialog.RESULT_MINUTES);
                    FragmentUtils.showDialogFragment(hostManager, dialogFragment, "alarm_time_picker_dialog");
                } else {
                    FragmentManager fragmentManager = ((FragmentActivity) controller.context).getSupportFragmentManager();
                    // An existing fragment under this tag means a picker is already open, so a
                    // second click neither sends the event nor opens another picker.
                    if (fragmentManager.findFragmentByTag("AlarmTimeClickHandler") == null) {
                        Events.sendEvent(2131952153, 2131952028, 2131952380);
                        listenForTime(controller, fragmentManager, "AlarmTimeClickHandler",
                                TimePickerLauncher.RESULT_HOURS, TimePickerLauncher.RESULT_MINUTES);
                        TimePickerLauncher.show(controller.context, fragmentManager, "AlarmTimeClickHandler", hour, minutes, controller.prefs);
                    }
                }
                break;
            }
            case 2: {
                AlarmInstance instance = this.holder.alarmItem.alarmInstance;
                // A row without a current instance ignores the click and gives no haptic feedback.
                if (instance != null) {
                    FragmentUtils.performHapticFeedback(view, 1);

                    final AlarmHolder holder2 = this.holder.alarmItem;
                    final AlarmController controller1 = holder2.controller;

                    final Context context1 = controller1.context;
                    final Alarm alarm = holder2.alarm;
                    if (alarm.isDeleteAfterUse()) {
                        final AlarmItemAdapter adapter = controller1.fragment.adapter;
                        // indexOf returns -1 when the row is no longer in the list; then only the
                        // deletion work runs and the adapter is left untouched.
                        final int adapterPosition = adapter.items.indexOf(holder2);
                        if (adapterPosition != -1) {
                            // Remove the item from the list and tell the list about it.
                            adapter.items.remove(adapterPosition);
                            adapter.notifyItemRangeRemoved(adapterPosition, 1);
                        }

                        Events.sendEvent(2131952153, 2131952008, 2131952380);
                        final AlarmNotifier alarmNotifier = controller1.notifier;
                        // The notifier work is queued on the disk I/O executor, so the row leaves
                        // the list at once while that work runs later on another thread.
                        AppExecutors.diskIO.execute(new ContentQueryTask(alarmNotifier, 6, alarm));
                        AlarmController.LOGGER.log("Deleting alarm.");
                    } else {
                        // Send an intent to dismiss the alarm instance (to the AlarmStateManager receiver).
                        context1.sendBroadcast(AlarmStateManager.createStateChangeIntent(context1, "DISMISS_TAG", instance, AlarmInstance.PREDISMISSED_STATE));
                    }
                }
                break;
            }
            case 3:
                // Kind 3 and the default both call postponeAlarm and differ only in the second
                // argument, 1 or 2.
                this.holder.postponeAlarm(view, 1);
                break;
            default:
                this.holder.postponeAlarm(view, 2);
                break;
        }

    }

    /**
     * Saves the time picked under the tag (under the picker's keys of hours and minutes) as the
     * time of the controller's selected alarm, turns the alarm on and reschedules it, with the toast of its
     * next time.
     */
    public static void listenForTime(AlarmController controller, FragmentManager fragmentManager, String tag,
            String hoursKey, String minutesKey) {
        // Registering again under the same tag replaces the earlier listener, so each click
        // rebinds it; controller.fragment serves as the lifecycle owner.
        fragmentManager.setFragmentResultListener(tag, controller.fragment, (requestKey, result) -> {
            final Alarm alarm = controller.selectedAlarm;
            if (alarm == null) {
                return;
            }
            // Bundle.getInt returns 0 for a missing key, so a result without these keys would set
            // the time to 0:00.
            alarm.hour = result.getInt(hoursKey);
            alarm.minutes = result.getInt(minutesKey);
            alarm.enabled = true;
            // Clearing selectedAlarm before the update means a second result for the same pick
            // stops at the null check.
            controller.selectedAlarm = null;
            controller.notifier.update(alarm, true, false);
        });
    }
}
