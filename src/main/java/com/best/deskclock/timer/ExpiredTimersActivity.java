package com.best.deskclock.timer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.PageState;

/**
 * Lists the expired timers; DispatchRunnable case 12 refreshes each timer view in
 * {@code binding.container} every 500 ms.
 */
public class ExpiredTimersActivity extends AppCompatActivity {
    /** The screen's views. */
    public static final class Views {
        /** The LinearLayout of the timer views, each with its timer's id as view id. */
        public View container;
    }

    public final Views binding = new Views();

    /** Acts on the expired timer whose button was clicked. */
    public void handleTimer(PageState timer) {
    }
}
