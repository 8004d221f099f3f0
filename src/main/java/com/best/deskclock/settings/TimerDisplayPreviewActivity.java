package com.best.deskclock.settings;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Previews how a running timer is displayed with the current display settings: a countdown of
 * {@link #DEFAULT_DURATION} that can be restarted.
 */
public class TimerDisplayPreviewActivity extends AppCompatActivity {

    /** Length of the previewed countdown, in milliseconds. */
    public static final int DEFAULT_DURATION = 60_000;

    /** Uptime at which the countdown started. */
    private long startTime;

    private TextView timeView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = Math.max(0, DEFAULT_DURATION - (SystemClock.elapsedRealtime() - startTime));
            // Rounded up, so the display reaches 0 only when the countdown has ended.
            timeView.setText(DateUtils.formatElapsedTime((remaining + 999) / 1000));
            if (remaining > 0) {
                timeView.postDelayed(this, 1000 - remaining % 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeView = new TextView(this);
        timeView.setGravity(Gravity.CENTER);
        setContentView(timeView);
        restartPreview();
    }

    @Override
    protected void onDestroy() {
        timeView.removeCallbacks(tick);
        super.onDestroy();
    }

    /** Starts the previewed countdown again from its full length. */
    public void restartPreview() {
        startTime = SystemClock.elapsedRealtime();
        timeView.removeCallbacks(tick);
        tick.run();
    }
}
