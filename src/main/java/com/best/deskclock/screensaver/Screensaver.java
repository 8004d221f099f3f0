/*
 * Runs a fullscreen dream that does not take input. When attached to a window, it lays out the
 * screensaver views from the shared preferences, registers two receivers and schedules the clock's
 * moves on a main-thread handler. Detaching undoes all of this: it removes pending handler work
 * and unregisters both receivers, so each attach must be paired with a detach.
 */
package com.best.deskclock.screensaver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.service.dreams.DreamService;
import android.view.View;
import android.widget.FrameLayout;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

import unnamed.DispatchRunnable;
import unnamed.ScreensaverReceiver;
import unnamed.ScreensaverViews;

/**
 * The screensaver dream: its clock moves about the screen (DispatchRunnable case 22), its date
 * follows time, date and time-zone changes (ScreensaverReceiver kind 0) and its battery level the
 * battery broadcasts (ScreensaverReceiver kind 1).
 */
public class Screensaver extends DreamService {
    /** The screen's views. */
    public static final class Views {
        /** The FrameLayout at the root. */
        public View mainView;
    }

    public final Views binding = new Views();
    public View contentView;
    public View clockView;
    /** The skeleton of the date shown under the clock. */
    public String displayOptions = ScreensaverViews.DATE_SKELETON;
    /**
     * The handler is bound to the main looper, so the scheduled moves run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScreensaverReceiver timeReceiver = new ScreensaverReceiver(this, 0);
    public final ScreensaverReceiver batteryReceiver = new ScreensaverReceiver(this, 1);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-interactive dream ends when it is touched.
        setInteractive(false);
        setFullscreen(true);
        setContentView(R.layout.screensaver);
        binding.mainView = findViewById(R.id.screensaver_root);
        contentView = findViewById(R.id.screensaver_content);
        clockView = findViewById(R.id.screensaver_clock);
        ScreensaverViews.setup((FrameLayout) binding.mainView, DeskClockApplication.getDefaultSharedPreferences(this));

        final IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeReceiver, timeFilter);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery level right away.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        ScreensaverViews.scheduleMove(handler, new DispatchRunnable(22, this));
    }

    @Override
    public void onDetachedFromWindow() {
        // Passing null removes every pending callback on this handler, including the scheduled
        // move, before the views are taken away.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(timeReceiver);
        unregisterReceiver(batteryReceiver);
        // The superclass is called last, after the receivers and handler work are gone.
        super.onDetachedFromWindow();
    }
}
