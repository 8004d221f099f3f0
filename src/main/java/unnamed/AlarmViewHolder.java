/*
 * Holds one row of an alarm list: the constructor wires the click, long-click, typeface and
 * background set-up once, and the other methods are called later for each bound alarm. The
 * constructor gives each listener this holder and its own code (0 for the row, 1 for the time, 2
 * to 4 for the three action buttons), so one listener class serves every target. updateBackground
 * reads the adapter position, so it changes nothing until the holder is attached to an adapter
 * position. postponeAlarm reads alarmItem, which must be set before it runs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.alarms.AlarmStateManager;
import com.best.deskclock.uicomponents.TextTime;
import com.google.android.material.textview.MaterialTextView;

import java.util.Calendar;
import java.util.Locale;

public final class AlarmViewHolder extends RecyclerView.ViewHolder {
public final AlarmItemViews binding;
public final BackgroundStyle backgroundStyle;
public final SharedPreferences preferences;
public final Typeface regularTypeface;
public final Typeface font;
public final Locale locale;
public final String predrop;
public final String postdrop;
public AlarmHolder alarmItem;
public final Calendar calendar;
public int itemPosition;
public int itemCount;

/**
 * Typefaces, locale and the two strings are stored as given; only the time view, the secondary
 * text and the three action buttons are styled here.
 */
public AlarmViewHolder(AlarmItemViews binding,BackgroundStyle backgroundStyle,SharedPreferences preferences,Typeface regularTypeface,Typeface font,Locale tempLocale,String predrop,String postdrop){
super(binding.root);
Context context = binding.root.getContext();
this.calendar = Calendar.getInstance();
this.itemPosition = 0;
this.itemCount = 0;
this.binding = binding;
this.backgroundStyle = backgroundStyle;
this.preferences = preferences;
this.regularTypeface = regularTypeface;
this.font = font;
this.locale = tempLocale;
this.predrop = predrop;
this.postdrop = postdrop;
binding.root.setOnClickListener(new AlarmClickListener(this,0));
TextTime alarmTime = (TextTime) binding.alarmTime;

alarmTime.setOnClickListener(new AlarmClickListener(this,1));

alarmTime.setOnLongClickListener(new LongClickAction(3,this));

((MaterialTextView) binding.secondaryText).setTypeface(regularTypeface);
MaterialTextView primaryAction = (MaterialTextView) binding.primaryAction;
primaryAction.setBackground(DrawableUtils.getItemBackground(context, 0));
primaryAction.setTypeface(font);
primaryAction.setOnClickListener(new AlarmClickListener(this,2));
MaterialTextView secondaryAction = (MaterialTextView) binding.secondaryAction;
secondaryAction.setBackground(DrawableUtils.getItemBackground(context, 0));
secondaryAction.setTypeface(font);
secondaryAction.setOnClickListener(new AlarmClickListener(this,3));
MaterialTextView tertiaryAction = (MaterialTextView) binding.tertiaryAction;
tertiaryAction.setBackground(DrawableUtils.getItemBackground(context, 0));
tertiaryAction.setTypeface(font);
tertiaryAction.setOnClickListener(new AlarmClickListener(this,4));
}

/**
 * Picks the row's background from its place in the list when the style is grouped, else uses the
 * single default; with no style or no position it leaves the background as it is.
 */
public final void updateBackground(){
BackgroundStyle backgroundStyle = this.backgroundStyle;
if (backgroundStyle != null) {
int position = getBindingAdapterPosition();
// A position of -1 means the holder has no adapter position, so there is no index to pick a shape
// from.
if (position != -1) {
Drawable.ConstantState background;
if (backgroundStyle.grouped) {
int size = backgroundStyle.items.size();
// itemPosition and itemCount are updated only in grouped mode and keep their last values
// otherwise.
this.itemPosition = position;
this.itemCount = size;
// With 4 items, position 0 gets the first shape, 1 and 2 the middle one and 3 the last; a list of
// 0 or 1 items uses the single shape.
if (size <= 1) {
background = backgroundStyle.singleBackground;
} else if (position == 0) {
background = backgroundStyle.firstBackground;
} else if (position == size - 1) {
background = backgroundStyle.lastBackground;
} else {
background = backgroundStyle.middleBackground;
}
} else {
background = backgroundStyle.defaultBackground;
}
if (background != null) {
// newDrawable() builds a fresh Drawable from the shared constant state, so each row draws its own
// instance.
itemView.setBackground(background.newDrawable());
}
}
}
}

/**
 * Moves a snoozed alarm instance to now plus the given hours; it does nothing when the row has no
 * instance or hours is below 1.
 */
public final void postponeAlarm(View view,int hours){
AlarmInstance alarm = this.alarmItem.alarmInstance;
if (alarm != null) {
FragmentUtils.performHapticFeedback(view, 1);
AlarmController alarmController = this.alarmItem.controller;
alarmController.getClass();
if (hours >= 1) {
Context context = alarmController.context;


if (hours >= 1) {

ContentResolver contentResolver = context.getContentResolver();

// The pending state change is cancelled first so the old trigger cannot fire after the time has
// moved.
AlarmStateManager.cancelStateChange(context, alarm);

Calendar calendar = Calendar.getInstance();
// Field 11 is Calendar.HOUR_OF_DAY, so the new time counts from now; at 07:15 with hours 2 it
// becomes 09:15.
calendar.add(11, hours);

AlarmLog.info("Postponing snoozed instance " + alarm.id + " by " + hours + "h to " + FontRetrievalCallback.formatTime(context, calendar));

alarm.setAlarmTime(calendar);
alarm.alarmState = AlarmInstance.SNOOZE_STATE;

// The instance is written back before the notification and the schedule are updated, so both use
// the stored time.
alarm.updateInstance(contentResolver);

AlarmNotifications.updateNotification(context, alarm);

// The next state change fires the alarm at the new time.
AlarmStateManager.scheduleStateChange(context, alarm.getAlarmTime(), alarm, AlarmInstance.FIRED_STATE);

// The toast is given minutes, so 2 hours passes 120.
AppExecutors.mainHandler.post(new ToastRunnable(context, hours * 60, 1));

AlarmStateManager.updateNextAlarm(context);

}
}
}
}

public final void setLabel(CharSequence sequence){
AlarmItemViews binding = this.binding;
// The label gets the regular typeface before its text is set.
binding.label.setTypeface(this.regularTypeface);
binding.label.setText(sequence);
}
}
