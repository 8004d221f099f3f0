/*
 * Shows one row per instance id passed in, each with its time in the user's time format followed
 * by its label, and dismisses the instance whose row is tapped. The instances are read on the disk
 * executor and the list is filled on the main thread. Rows and instances are kept in the same
 * order, so a row's position indexes its instance.
 */
package com.best.deskclock.alarms.alarmselection;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.best.deskclock.R;
import com.best.deskclock.controller.HandleApiCalls;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmInstance;
import unnamed.AppExecutors;
import unnamed.ClickActionListener;

/**
 * Lets the user choose which of several ringing alarms a dismiss request (HandleApiCalls) is for:
 * a tapped alarm is dismissed; the cancel button closes the screen (ClickActionListener kind 0).
 */
public class AlarmSelectionActivity extends AppCompatActivity {

    /** The ids of the instances to choose from, a long[]. */
    public static final String EXTRA_INSTANCE_IDS = "com.best.deskclock.extra.INSTANCE_IDS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_selection_activity);
        findViewById(R.id.cancel_button).setOnClickListener(new ClickActionListener(0, this));
        final long[] ids = getIntent().getLongArrayExtra(EXTRA_INSTANCE_IDS);
        final ListView list = findViewById(R.id.alarm_selection_list);
        AppExecutors.diskIO.execute(() -> {
            final List<AlarmInstance> instances = new ArrayList<>();
            final List<String> rows = new ArrayList<>();
            // An id whose instance no longer exists is skipped in both lists, so positions still
            // line up.
            for (long id : ids) {
                final AlarmInstance instance = AlarmInstance.getInstance(getContentResolver(), id);
                if (instance != null) {
                    instances.add(instance);
                    rows.add(DateFormat.getTimeFormat(this).format(instance.getAlarmTime().getTime())
                            + "  " + instance.label);
                }
            }
            // The views are touched only on the main thread.
            AppExecutors.mainHandler.post(() -> {
                list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    // Dismissing writes the database, so it runs on the disk executor while the
                    // screen closes at once.
                    AppExecutors.diskIO.execute(() -> HandleApiCalls.dismissAlarm(this, instances.get(position)));
                    finish();
                });
            });
        });
    }
}
