package com.best.deskclock.screensaver;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the screensaver clock full screen; opened by the screensaver launcher shortcut. Its clock
 * moves about the screen (DispatchRunnable case 23).
 */
public class ScreensaverActivity extends AppCompatActivity {
    public final Screensaver.Views binding = new Screensaver.Views();
    public View contentView;
    public View clockView;
}
