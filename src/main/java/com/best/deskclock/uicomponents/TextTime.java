/*
 * Stores an hour and minute and shows them through a java.text.DateFormat from Android's
 * DateFormat.getTimeFormat, which follows the 12 or 24 hour setting. setTime always reads the
 * format again before showing the time. refreshFormat and refreshText can also be called on their
 * own: the first reads the format, the second redraws the text with it.
 */
package com.best.deskclock.uicomponents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

import unnamed.DispatchingContentObserver;

/**
 * A text view that shows a time of day in the user's 12 or 24 hour format. While attached to a
 * window it follows a change of that format (DispatchingContentObserver kind 5).
 */
public class TextTime extends AppCompatTextView {
    private int hour;
    private int minute;
    /** The user's 12 or 24 hour format, as last read. */
    private java.text.DateFormat format;
    private final DispatchingContentObserver formatObserver =
            new DispatchingContentObserver(this, new Handler(Looper.getMainLooper()), 5);

    public TextTime(Context context) {
        this(context, null);
    }

    public TextTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Watches only the TIME_12_24 setting, not its descendants. Each attach registers once,
        // matching the unregister on detach.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.TIME_12_24), false, formatObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on every detach balances each attach, so repeated attach and detach cycles
        // never stack observers.
        getContext().getContentResolver().unregisterContentObserver(formatObserver);
        super.onDetachedFromWindow();
    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        refreshFormat();
        refreshText();
    }

    /** Reads the user's 12 or 24 hour format again. */
    public void refreshFormat() {
        format = DateFormat.getTimeFormat(getContext());
    }

    /** Shows the time in the format last read. */
    public void refreshText() {
        // Lets refreshText run before setTime or refreshFormat. With no time set, hour and minute
        // are 0 and the text shows midnight.
        if (format == null) {
            refreshFormat();
        }
        // Today's date fills the rest of the calendar. Only the hour and minute are replaced
        // before formatting.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        setText(format.format(calendar.getTime()));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
