/*
 * Serves as a callback for an AlarmController. accept brings a given alarm into view in the alarm
 * list, or stores it as pending if it is not listed yet. onResult builds and shows a dialog for
 * choosing a time, weekdays, a repeat switch and a calendar date. The helpers created there share
 * state through one-element arrays, and the OK listener reads that state when it is clicked.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Calendar;
import java.util.List;

public final class RepeatTimePickerCallback implements ResultListener,AlarmConsumer
{
        public final AlarmController owner;

        public RepeatTimePickerCallback(AlarmController owner)
        {
            this.owner = owner;
        }

        @Override
        public void accept(Alarm alarm)
        {
            AlarmListFragment alarmListFragment=owner.fragment;
            boolean alarmsInView=alarmListFragment.isAdded();
            // Nothing happens while the list fragment is not added.
            if(alarmsInView)
            {
                // Scans adapter positions, comparing each stable item id with the alarm id.
                for(int i=0;i<alarmListFragment.adapter.items.size();i++)
                {
                    if(alarmListFragment.adapter.getItemId(i)==alarm.id)
                    {
                        alarmListFragment.selectAlarm(alarm.id);
                        // Once a match is found, the pending id is reset to -1, so the alarm is
                        // not handled again as pending.
                        alarmListFragment.pendingAlarmId=-1;
                        ((RecyclerView)alarmListFragment.binding.recyclerView).post(new AlarmRunnable(alarmListFragment,alarm,2));
                        // The post defers the AlarmRunnable to a later pass of the RecyclerView's
                        // UI thread queue, after any layout already queued.
                        return;
                    }
                }
                // If no position matched, the alarm and its id are kept so the fragment can handle
                // them later.
                alarmListFragment.pendingAlarm=alarm;
                alarmListFragment.pendingAlarmId=alarm.id;
            }
        }

        @Override
        public void onResult(String id)
        {
            LayoutInflater layoutInflater=LayoutInflater.from(owner.context);
            View v=layoutInflater.inflate(2131558493,null,false);
            TimePicker timePicker=v.findViewById(R.id.timePicker);
            MaterialButtonToggleGroup materialButtonToggleGroup=v.findViewById(R.id.toggleButton_daysOfWeek);
            MaterialSwitch materialSwitch=v.findViewById(R.id.switch_repeat);
            MaterialButton calendarButton=v.findViewById(R.id.button_repeat);
            // One-element arrays act as shared mutable boxes. Every helper built below gets the
            // same array, so a change made by one is seen by the others and by the OK listener.
            Calendar[] selectedCalendarArray=new Calendar[1];
            Calendar calendar=Calendar.getInstance();
            // The picker starts at the current hour and minute, shown in 12- or 24-hour form to
            // match the device setting.
            timePicker.setIs24HourView(DateFormat.is24HourFormat(owner.context));
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            Weekdays[] selectedDays=new Weekdays[1];
            selectedDays[0]= Weekdays.NONE;
            boolean[] isRepeat=new boolean[1];
            isRepeat[0]=false;
            BackgroundAction backgroundAction1=new BackgroundAction(isRepeat,materialSwitch,selectedCalendarArray,calendarButton);
            BackgroundAction backgroundAction=new BackgroundAction(owner,isRepeat,selectedDays,materialButtonToggleGroup);
            SelectionCallback listener=new SelectionCallback(isRepeat,selectedDays,backgroundAction1,7);
            LayoutInflater inflater=LayoutInflater.from(owner.context);
            // The weekday order follows the week-start preference. Index i of this list is the day
            // for button i.
            List weekdays=AppSettings.getWeekStart(owner.prefs).days;

            MaterialButton[] buttons=new MaterialButton[7];
            // The group is cleared first, so it holds only the seven buttons added below.
            materialButtonToggleGroup.removeAllViews();

            for(int i=0;i<7;i++)
            {
                // Each button is inflated with attachToRoot set to false and then added
                // explicitly. A generated id gives each button its own id, which the toggle group
                // uses to report which button changed.
                MaterialButton button=(MaterialButton)inflater.inflate(2131558471,materialButtonToggleGroup,false);

                int day=(Integer)weekdays.get(i);
                button.setId(View.generateViewId());
                button.setText(ObfuscatedHolder.TWO.getNarrowWeekday(day));
                button.setContentDescription(ObfuscatedHolder.TWO.getLongWeekday(day));
                materialButtonToggleGroup.addView(button);
                buttons[i]=button;
                // Each button starts out updated as unchecked, matching selectedDays starting as
                // NONE.
                owner.updateDayButton(button,false);
            }
            // buttons and weekdays share indices, so the listener can map a toggled button back to
            // its day.
            DayCheckedListener toggleListener= new DayCheckedListener(owner,buttons,weekdays,selectedDays,listener);
            materialButtonToggleGroup.addOnButtonCheckedListener(toggleListener);
            materialSwitch.setOnCheckedChangeListener(new ToggleListener(owner,isRepeat,calendarButton,selectedCalendarArray, backgroundAction, timePicker));

            calendarButton.setOnClickListener(new CalendarButtonListener(owner,timePicker,calendarButton,selectedCalendarArray));
            MaterialAlertDialogBuilder alarmDialog=new MaterialAlertDialogBuilder(owner.context);
            // Build the dialog
            alarmDialog.setTitle(2131952569);
            alarmDialog.setView(v);
            // The OK listener receives the picker, the id passed to onResult, and the shared
            // boxes, so it reads the final selection when it is clicked.
            alarmDialog.setPositiveButton(android.R.string.ok, new TimePickerClickListener(owner, timePicker, id, selectedDays, materialSwitch, selectedCalendarArray));
            alarmDialog.setNegativeButton(android.R.string.cancel, new DismissClickListener(0));
            alarmDialog.setCancelable(true);
            alarmDialog.show();

        }
    }
