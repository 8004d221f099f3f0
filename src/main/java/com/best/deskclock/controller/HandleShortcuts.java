/*
 * Turns a stopwatch shortcut intent into a start or a pause of the stopwatch held by AppState,
 * marks the stopwatch tab as selected, then starts DeskClock in a new task and closes itself, so
 * this activity never stays on screen.
 */
package com.best.deskclock.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.best.deskclock.DeskClock;

import unnamed.AlarmNotifier;
import unnamed.AppState;
import unnamed.Logger;
import unnamed.ObfuscatedHolder;
import unnamed.TabType;

/**
 * Receives the stopwatch launcher shortcut intents (START_STOPWATCH, PAUSE_STOPWATCH), starts or
 * pauses the stopwatch and shows it on the main screen's stopwatch page.
 */
public class HandleShortcuts extends AppCompatActivity {

    public static final Logger LOGGER = new Logger("HandleShortcuts");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null) {
            LOGGER.info("Received shortcut: " + intent.getAction());
            final AppState appState = AppState.instance;
            if ("com.best.deskclock.action.START_STOPWATCH".equals(intent.getAction())) {
                appState.activate(appState.getStopwatch());
            } else if ("com.best.deskclock.action.PAUSE_STOPWATCH".equals(intent.getAction())) {
                appState.deactivate(appState.getStopwatch());
            }
            ((AlarmNotifier) ObfuscatedHolder.TWO.primary).setSelectedTab(TabType.STOPWATCH);
            // The tab is set before DeskClock is started, so DeskClock opens on the stopwatch
            // page.
            startActivity(new Intent(this, DeskClock.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // finish runs even when there is no intent, so the activity always closes at once.
        finish();
    }
}
