package com.best.deskclock.timer;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.best.deskclock.R;

import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.ClickActionHandler;
import unnamed.DelegatingListener;
import unnamed.DispatchRunnable;
import unnamed.Timer;
import unnamed.SdkVersion;

/**
 * Lists the expired timers, also over the lock screen, while they ring; each item's stop button
 * resets its timer (ClickActionHandler). DispatchRunnable case 12 refreshes each timer view in
 * {@code binding.container} every 500 ms. The screen closes once no timer is expired.
 */
public class ExpiredTimersActivity extends BaseActivity {
    /** The screen's views. */
    public static final class Views {
        /** The LinearLayout of the timer views, each with its timer's id as view id. */
        public View container;
    }

    public final Views binding = new Views();
    private final DelegatingListener timerListener = new DelegatingListener(0, this);
    private final DispatchRunnable refresh = new DispatchRunnable(12, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.O_MR1)) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.expired_timers_activity);
        binding.container = findViewById(R.id.expired_timers_list);
        for (Timer timer : AppState.instance.getTimers()) {
            if (timer.isExpired()) {
                addTimer(timer);
            }
        }
        if (((LinearLayout) binding.container).getChildCount() == 0) {
            finish();
            return;
        }
        AppState.instance.addTimerListener(timerListener);
        binding.container.post(refresh);
    }

    @Override
    protected void onDestroy() {
        AppState.instance.removeTimerListener(timerListener);
        binding.container.removeCallbacks(refresh);
        super.onDestroy();
    }

    /** Shows an expired timer; its stop button acts through ClickActionHandler. */
    public void addTimer(Timer timer) {
        TimerItem item = (TimerItem) getLayoutInflater().inflate(R.layout.timer_item, (LinearLayout) binding.container, false);
        item.setId(timer.id);
        item.update(timer, false);
        item.playPauseButton.setOnClickListener(new ClickActionHandler(timer.id, 1, this));
        ((LinearLayout) binding.container).addView(item);
    }

    /** Drops a timer that is no longer expired; the screen closes with the last one. */
    public void removeTimer(Timer timer) {
        LinearLayout container = (LinearLayout) binding.container;
        container.removeView(container.findViewById(timer.id));
        if (container.getChildCount() == 0) {
            finish();
        }
    }

    /** Acts on the expired timer whose button was clicked: it stops ringing, reset. */
    public void handleTimer(Timer timer) {
        if (timer != null) {
            AppState.instance.updateTimer(timer.reset());
        }
    }
}
