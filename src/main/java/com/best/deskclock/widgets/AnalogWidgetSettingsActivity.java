/*
 * Relies on ActivityHost for the layout and toolbar, then places the settings fragment in the
 * container that layout provides.
 */
package com.best.deskclock.widgets;

import android.os.Bundle;

import com.best.deskclock.R;

import unnamed.ActivityHost;
import unnamed.AnalogWidgetSettingsFragment;

/**
 * The configuration activity of AnalogAppWidgetProvider: the widget host starts it with
 * AppWidgetManager.EXTRA_APPWIDGET_ID, and AnalogWidgetSettingsFragment reads that id and sets the
 * result.
 */
public class AnalogWidgetSettingsActivity extends ActivityHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, so no duplicate is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preference_fragment_container, new AnalogWidgetSettingsFragment())
                    .commit();
        }
    }
}
