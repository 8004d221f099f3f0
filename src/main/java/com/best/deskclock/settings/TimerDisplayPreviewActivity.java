/*
 * Shows a single timer item counting down a one-minute Timer that lives only in this activity.
 * tick redraws the item and reposts itself on the item's view until the time runs out. The reset
 * button (ClickActionListener case 10) restarts the countdown, and onDestroy removes the pending
 * tick.
 */
package com.best.deskclock.settings;

import android.os.Bundle;

import com.best.deskclock.R;
import com.best.deskclock.timer.TimerItem;

import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.Timer;

/**
 * Previews how a running timer is displayed: a timer item counting down {@link #DEFAULT_DURATION};
 * its reset button restarts the countdown (ClickActionListener case 10).
 */
public class TimerDisplayPreviewActivity extends BaseActivity {

    /** Length of the previewed countdown, in milliseconds. */
    public static final int DEFAULT_DURATION = 60_000;

    /**
     * The inflated root of timer_item, used both as the content view and as the queue the ticks
     * are posted on.
     */
    private TimerItem timerItem;
    /** The previewed timer; it is not one of the app's timers. */
    private Timer timer;

    /**
     * Redraws the item, then waits only until the next whole second. For example, 59 400 ms left
     * gives a 400 ms delay, and 59 000 ms gives a full 1000 ms. It stops at 0 ms.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timerItem.update(timer, true);
            long remaining = timer.getRemainingTime();
            if (remaining > 0) {
                timerItem.postDelayed(this, remaining % 1000 == 0 ? 1000 : remaining % 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's own layout parameters from the XML are not
        // applied.
        timerItem = (TimerItem) getLayoutInflater().inflate(R.layout.timer_item, null);
        setContentView(timerItem);
        timerItem.resetButton.setOnClickListener(new ClickActionListener(10, this));
        restartPreview();
    }

    @Override
    protected void onDestroy() {
        // Without this the posted tick would keep running on the item after the activity is gone.
        timerItem.removeCallbacks(tick);
        super.onDestroy();
    }

    /** Starts the previewed countdown again from its full length. */
    public void restartPreview() {
        // A fresh timer replaces the old one, so the countdown always starts again at the full 60
        // 000 ms.
        timer = new Timer(0, DEFAULT_DURATION, "").start();
        timerItem.update(timer, false);
        // Removing the pending tick before running a new one keeps a single repost chain;
        // otherwise each restart would add another.
        timerItem.removeCallbacks(tick);
        tick.run();
    }
}
