package com.best.deskclock.alarms.alarmselection;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user choose one of several alarms that a voice request matched; its cancel button
 * closes it.
 */
public class AlarmSelectionActivity extends AppCompatActivity {

    /** Request code of the activity's result. */
    public static final int REQUEST_CODE = 1;
}
