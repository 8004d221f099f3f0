/*
 * Shows a full-screen clock that is repositioned while the activity is in the foreground and
 * closes on the first user interaction. onCreate keeps the screen on, inflates the layout and
 * hands the root frame and the shared preferences to ScreensaverViews.setup. onResume schedules
 * the move task (DispatchRunnable kind 23) on the main-looper handler through
 * ScreensaverViews.scheduleMove. onPause clears that handler, so no move runs while the activity
 * is hidden.
 */
package com.best.deskclock.screensaver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

import unnamed.DispatchRunnable;
import unnamed.ScreensaverViews;

/**
 * Shows the screensaver clock full screen; opened by the screensaver launcher shortcut and tile.
 * Its clock moves about the screen (DispatchRunnable case 23); a touch closes it.
 */
public class ScreensaverActivity extends AppCompatActivity {
    public final Screensaver.Views binding = new Screensaver.Views();
    public View contentView;
    public View clockView;
    /**
     * Carries the scheduled moves; onPause drops every callback and message on it at once, so
     * anything posted here is lost on pause.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screensaver);
        binding.mainView = findViewById(R.id.screensaver_root);
        contentView = findViewById(R.id.screensaver_content);
        clockView = findViewById(R.id.screensaver_clock);
        // The root is cast to FrameLayout, so the screensaver_root view in the layout must be a
        // FrameLayout or this throws.
        ScreensaverViews.setup((FrameLayout) binding.mainView, DeskClockApplication.getDefaultSharedPreferences(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreensaverViews.scheduleMove(handler, new DispatchRunnable(23, this));
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so that a move already queued cannot run after the activity
        // stops being visible.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onUserInteraction() {
        // Called for touches, keys and trackball events alike, so any of them ends the
        // screensaver.
        finish();
    }
}
