/*
 * onUpdate draws each widget id the host passes by calling updateAppWidget, which other code can
 * also call for a single id. Each call builds a fresh RemoteViews from the analog layout and
 * attaches the open-app tap intent. On API 31 and later it also applies the stored tints and the
 * optional second hand, through RemoteViews calls that name AnalogClock setters. The finished
 * views then replace the widget's whole previous state.
 */
package com.best.deskclock.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import com.best.deskclock.DeskClock;
import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

import unnamed.SdkVersion;
import unnamed.WidgetSettingsStore;

/**
 * The analog clock widget: an AnalogClock drawn with the dial, second hand and colours chosen on
 * its settings screen (AnalogWidgetSettingsFragment, in AnalogWidgetSettingsActivity).
 */
public class AnalogAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Draws one widget from the stored settings. Colours and the second hand need API 31, as on
     * the settings screen.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // An invalid id draws nothing and leaves every widget as it was.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }
        final SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(context);
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.analog_appwidget);

        // A tap opens the app.
        final Intent intent = new Intent(context, DeskClock.class);
        // Request code 0 and the same intent mean every widget instance shares one PendingIntent.
        // FLAG_IMMUTABLE keeps its intent from being filled in by the sender.
        views.setOnClickPendingIntent(R.id.analog_appwidget,
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));

        // Older platforms skip all tinting, so the clock keeps the layout's own dial and hands.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) {
            setTint(views, "setDialTintList", WidgetSettingsStore.getAnalogWidgetDialColor(prefs));
            setTint(views, "setHourHandTintList", WidgetSettingsStore.getAnalogWidgetHourHandColor(prefs));
            setTint(views, "setMinuteHandTintList", WidgetSettingsStore.getAnalogWidgetMinuteHandColor(prefs));

            // The 'Sun' and 'Flower' dials have no second hand.
            final String dial = WidgetSettingsStore.getAnalogWidgetDial(prefs);
            // A second hand needs the setting on and a dial other than these two. Otherwise
            // setSecondHand is never called.
            if (WidgetSettingsStore.isAnalogWidgetWithSecondHand(prefs)
                    && !dial.equals("dial_sun") && !dial.equals("dial_flower")) {
                views.setIcon(R.id.analog_appwidget, "setSecondHand",
                        Icon.createWithResource(context, R.drawable.analog_widget_second_hand));
                setTint(views, "setSecondHandTintList", WidgetSettingsStore.getAnalogWidgetSecondHandColor(prefs));
            }
        }

        // Replaces rather than merges the widget's views, so each call must set every part again.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Tints a part of the clock; a null colour keeps the part's own colour.
     */
    private static void setTint(RemoteViews views, String method, Integer color) {
        // ColorStateList.valueOf gives one colour for every state, passed to the named AnalogClock
        // setter.
        if (color != null) {
            views.setColorStateList(R.id.analog_appwidget, method, ColorStateList.valueOf(color));
        }
    }
}
