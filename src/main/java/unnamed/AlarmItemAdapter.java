/*
 * Turns the list of AlarmHolder rows into alarm row views. The owning fragment fills items and
 * calls notifyDataSetChanged. onCreateViewHolder inflates a row and gathers its views into
 * AlarmItemViews once. onBindViewHolder points the holder at its AlarmHolder and fills the views
 * through bindRow and describeRepeat.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.uicomponents.TextTime;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The adapter of the alarm list; items holds one AlarmHolder per row.
 */
public class AlarmItemAdapter extends RecyclerView.Adapter<AlarmViewHolder> {
    public final List<AlarmHolder> items = new ArrayList<>();

    public AlarmItemAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The id of the row's alarm, so a row keeps its view across reloads. */
    @Override
    public long getItemId(int position) {
        return items.get(position).alarm.id;
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_time_item, parent, false);
        // The view ids fill the fields in order: the days text becomes secondaryText, dismiss
        // becomes primaryAction, and the two postpone buttons become secondaryAction and
        // tertiaryAction.
        AlarmItemViews views = new AlarmItemViews(root, root.findViewById(R.id.alarm_time),
                root.findViewById(R.id.alarm_label), root.findViewById(R.id.alarm_days),
                root.findViewById(R.id.alarm_dismiss), root.findViewById(R.id.alarm_postpone_1h),
                root.findViewById(R.id.alarm_postpone_2h), root.findViewById(R.id.on_off_switch));
        TextView label = views.label;
        AlarmViewHolder holder = new AlarmViewHolder(views, null,
                DeskClockApplication.getDefaultSharedPreferences(parent.getContext()), label.getTypeface(), label.getTypeface(),
                Locale.getDefault(), "", "");
        // Set here so a new row's switch already reports to its holder; bindRow replaces this
        // listener on every bind.
        views.onOffSwitch.setOnCheckedChangeListener(new MultiCheckListener(0, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        // bindRow reads alarmItem, so it is set first.
        holder.alarmItem = items.get(position);
        holder.updateBackground();
        bindRow(holder);
    }

    /**
     * Shows the row's alarm: its time, label, days or date, switch and the actions its next
     * instance allows.
     */
    private static void bindRow(AlarmViewHolder holder) {
        Context context = holder.itemView.getContext();
        Alarm alarm = holder.alarmItem.alarm;
        AlarmInstance instance = holder.alarmItem.alarmInstance;
        AlarmItemViews views = holder.binding;
        ((TextTime) views.alarmTime).setTime(alarm.hour, alarm.minutes);
        holder.setLabel(alarm.label);
        // Hides the label view for a null or empty label so that it takes no space.
        views.label.setVisibility(alarm.label == null || alarm.label.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) views.secondaryText).setText(describeRepeat(context, alarm, instance));
        // The switch shows the stored state without running its listener.
        views.onOffSwitch.setOnCheckedChangeListener(null);
        views.onOffSwitch.setChecked(alarm.enabled);
        views.onOffSwitch.setOnCheckedChangeListener(new MultiCheckListener(0, holder));
        // Dismiss shows whenever there is a next instance; the two postpone buttons show only
        // while that instance is snoozed.
        boolean snoozed = instance != null && instance.alarmState == AlarmInstance.SNOOZE_STATE;
        views.primaryAction.setVisibility(instance != null ? View.VISIBLE : View.GONE);
        views.secondaryAction.setVisibility(snoozed ? View.VISIBLE : View.GONE);
        views.tertiaryAction.setVisibility(snoozed ? View.VISIBLE : View.GONE);
    }

    /**
     * @return the days the alarm repeats on in the user's week order, or else its date range, or
     *         the date of its next instance, or "Once"
     */
    private static String describeRepeat(Context context, Alarm alarm, AlarmInstance instance) {
        // Picks the first case that holds: repeating days, then a date range, then the date of the
        // next instance, then the once text.
        if (alarm.daysOfWeek != 0) {
            // All seven low bits set reads as every day rather than as a list of seven names.
            if ((alarm.daysOfWeek & 0x7f) == 0x7f) {
                return context.getString(R.string.alarm_every_day);
            }
            Weekdays days = Weekdays.fromBits(alarm.daysOfWeek);
            StringBuilder text = new StringBuilder();
            // Walks the days in the order the week-start setting gives, so the names come out in
            // that order however the bits are laid out; each name after the first is preceded by
            // ", ".
            for (int day : AppSettings.getWeekStart(DeskClockApplication.getDefaultSharedPreferences(context)).days) {
                if (days.isBitOn(day)) {
                    text.append(text.length() == 0 ? "" : ", ").append(TagAndWeekdayLookup.TWO.getShortWeekday(day));
                }
            }
            return text.toString();
        }
        if (alarm.hasDateRange()) {
            return describeDateRange(alarm);
        }
        if (instance != null) {
            Calendar time = instance.getAlarmTime();
            // Date only, in the default locale's medium style; the instance's time is not shown
            // here.
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(time.getTime());
        }
        return context.getString(R.string.alarm_once);
    }

    /** @return the first and last day of the alarm's date range, e.g. "Dec 20, 2026 – Dec 24, 2026" */
    static String describeDateRange(Alarm alarm) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return format.format(date(alarm.year, alarm.month, alarm.day)) + " – "
                + format.format(date(alarm.endYear, alarm.endMonth, alarm.endDay));
    }

    /** @return midnight of the day (month 0 for January) */
    static Date date(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // clear() zeroes the time fields and milliseconds, so the date is midnight in the default
        // time zone rather than the current time of day.
        date.clear();
        date.set(year, month, day);
        return date.getTime();
    }
}
