package com.best.deskclock.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;

/**
 * Receives the public clock intents (set an alarm, set a timer, snooze or dismiss an alarm...)
 * from the launcher shortcuts and voice assistants, and carries them out with no UI of its own.
 */
public class HandleApiCalls extends AppCompatActivity {

    public static final Logger LOGGER = new Logger("HandleApiCalls");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LOGGER.info("Received intent: " + getIntent().getAction());
        }
        finish();
    }
}
