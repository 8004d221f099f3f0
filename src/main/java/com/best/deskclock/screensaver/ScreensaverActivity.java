package com.best.deskclock.screensaver;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the screensaver clock full screen; opened by the screensaver launcher shortcut.
 */
public class ScreensaverActivity extends AppCompatActivity {
}
