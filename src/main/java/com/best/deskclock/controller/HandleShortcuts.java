package com.best.deskclock.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;

/**
 * Receives the stopwatch launcher shortcut intents (START_STOPWATCH, PAUSE_STOPWATCH) and carries
 * them out with no UI of its own.
 */
public class HandleShortcuts extends AppCompatActivity {

    public static final Logger LOGGER = new Logger("HandleShortcuts");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LOGGER.info("Received shortcut: " + getIntent().getAction());
        }
        finish();
    }
}
