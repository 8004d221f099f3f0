/*
 * Widgets refresh along two paths: the host's update calls reach onUpdate, and onReceive turns
 * either next-alarm broadcast into an update of every instance of this provider. updateAppWidget
 * rebuilds one widget from scratch. It reads the system's next alarm clock and looks for a
 * matching alarm instance of this app to borrow its label. It then formats the time, applies the
 * stored case, colours, background, corners and padding, and hands the views to the manager.
 */
package com.best.deskclock.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.best.deskclock.DeskClock;
import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

import java.util.Locale;

import unnamed.AlarmInstance;
import unnamed.SdkVersion;
import unnamed.WidgetPreferences;

/**
 * The next alarm widget: a title, the label and the time of the next alarm, drawn with the text,
 * background and colours chosen on its settings screen (NextAlarmWidgetSettingsFragment, in
 * NextAlarmWidgetSettingsActivity).
 */
public class NextAlarmAppWidgetProvider extends AppWidgetProvider {

    /** Sent by AlarmStateManager.updateNextAlarm when the next alarm may have changed. */
    public static final String ACTION_NEXT_ALARM_CHANGED = "com.best.deskclock.NEXT_ALARM_CHANGED";

    /** The background colour while the default one is kept. */
    private static final int DEFAULT_BACKGROUND_COLOR = 0x99000000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget broadcasts, such as updates and
        // deletions, before the two custom actions are checked.
        super.onReceive(context, intent);
        final String action = intent.getAction();
        // Either this app's broadcast or the system's next-alarm change means the shown alarm may
        // be out of date.
        if (ACTION_NEXT_ALARM_CHANGED.equals(action)
                || AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED.equals(action)) {
            final AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Asks the manager for every id bound to this class, so all placed widgets refresh,
            // not just one.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Draws one widget from the stored settings and the next alarm set in AlarmManager.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // An invalid id returns before any work, leaving every widget untouched.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }
        final SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(context);
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.next_alarm_appwidget);
        final boolean uppercase = WidgetPreferences.isNextAlarmTextUppercase(prefs);

        // A tap opens the app.
        views.setOnClickPendingIntent(R.id.next_alarm_widget, PendingIntent.getActivity(context, 0,
                new Intent(context, DeskClock.class), PendingIntent.FLAG_IMMUTABLE));

        // The texts: the title, then the label and the time of the next alarm.
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The system's next alarm clock, which any app may have set; null when none is set.
        final AlarmManager.AlarmClockInfo nextAlarm = alarmManager.getNextAlarmClock();
        // With no alarm the label is empty, which later hides the label view.
        final String label = nextAlarm == null ? "" : getLabel(context, nextAlarm.getTriggerTime());
        final String time;
        if (nextAlarm == null) {
            time = context.getString(R.string.next_alarm_widget_no_alarm);
        } else {
            // These are skeletons, not fixed patterns: getBestDateTimePattern orders the weekday,
            // hour and minute for the locale. In 12 hour mode, h with the a field shows AM or PM.
            final String skeleton = DateFormat.is24HourFormat(context) ? "EEEHHmm" : "EEEhmma";
            time = DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton),
                    nextAlarm.getTriggerTime()).toString();
        }
        final String title = context.getString(R.string.next_alarm_widget_title);
        // Uppercasing uses the default locale, so that language's case rules apply to all three
        // texts.
        views.setTextViewText(R.id.next_alarm_title, uppercase ? title.toUpperCase(Locale.getDefault()) : title);
        views.setTextViewText(R.id.next_alarm_label, uppercase ? label.toUpperCase(Locale.getDefault()) : label);
        // GONE rather than INVISIBLE, so an empty label takes no space in the layout.
        views.setViewVisibility(R.id.next_alarm_label, label.isEmpty() ? View.GONE : View.VISIBLE);
        views.setTextViewText(R.id.next_alarm_time, uppercase ? time.toUpperCase(Locale.getDefault()) : time);

        // The text colours; a null colour keeps the layout's.
        setTextColor(views, R.id.next_alarm_title, WidgetPreferences.getNextAlarmTitleColor(prefs));
        setTextColor(views, R.id.next_alarm_label, WidgetPreferences.getNextAlarmAlarmTitleColor(prefs));
        setTextColor(views, R.id.next_alarm_time, WidgetPreferences.getNextAlarmAlarmColor(prefs));

        // The background, its colour and, from API 31, its corner radius.
        final boolean displayBackground = WidgetPreferences.isNextAlarmBackgroundDisplayed(prefs);
        final Integer backgroundColor = WidgetPreferences.getNextAlarmBackgroundColor(prefs);
        // Example: with the background off, the widget is transparent whatever colour is stored.
        // With it on and no stored colour, DEFAULT_BACKGROUND_COLOR is used. With it on and a
        // stored colour, that colour is used.
        views.setInt(R.id.next_alarm_widget, "setBackgroundColor", !displayBackground ? Color.TRANSPARENT
                : backgroundColor != null ? backgroundColor : DEFAULT_BACKGROUND_COLOR);
        // Clipping to the outline is what lets the preferred radius round the corners. Both need
        // API 31 and are skipped when no background is shown.
        if (displayBackground && SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
            views.setBoolean(R.id.next_alarm_widget, "setClipToOutline", true);
            // The radius is in dp: the stored value when customised, else 20.
            views.setViewOutlinePreferredRadius(R.id.next_alarm_widget,
                    WidgetPreferences.isNextAlarmCornerRadiusCustomized(prefs)
                            ? WidgetPreferences.getNextAlarmCornerRadius(prefs) : 20,
                    TypedValue.COMPLEX_UNIT_DIP);
        }

        // The horizontal padding.
        final float density = context.getResources().getDisplayMetrics().density;
        // Example at density 2.75: horizontal padding is 44 px when applied, else 0, and vertical
        // padding is always 22 px. The int cast truncates, so density 1.5 gives 24 and 12.
        final int horizontalPadding = WidgetPreferences.isNextAlarmHorizontalPaddingApplied(prefs)
                ? (int) (16 * density) : 0;
        final int verticalPadding = (int) (8 * density);
        views.setViewPadding(R.id.next_alarm_widget, horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);

        // Replaces the widget's views as a whole, so every part above must be set on each call.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * @return the label of the app's alarm instance ringing at the given time, or "" if none
     */
    private static String getLabel(Context context, long triggerTime) {
        // Looks for one of this app's alarm instances whose alarm time equals the trigger time to
        // the millisecond. Another app's alarm matches none and shows no label.
        for (AlarmInstance instance : AlarmInstance.getInstances(context.getContentResolver(), null)) {
            // An instance with a null label is skipped. If several share the time, the first one
            // with a label wins.
            if (instance.getAlarmTime().getTimeInMillis() == triggerTime && instance.label != null) {
                return instance.label;
            }
        }
        return "";
    }

    private static void setTextColor(RemoteViews views, int viewId, Integer color) {
        if (color != null) {
            views.setTextColor(viewId, color);
        }
    }
}
