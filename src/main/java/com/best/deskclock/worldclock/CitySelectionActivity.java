/*
 * onCreate loads the zone list once and binds its names to a multiple-choice ListView, so list
 * position i always stands for zones.ids[i] and zones.names[i]. Each tap rewrites the whole stored
 * set from the list's checked positions, so the stored choice always mirrors the checks on screen.
 */
package com.best.deskclock.worldclock;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.SdkVersion;
import unnamed.TimeZoneList;
import unnamed.TransitionHelper;

/**
 * The city picker of the clock tab: the time zones of AppSettings.getTimeZoneEntries, sorted by
 * offset, each checked while the clock page shows it. A tap checks or unchecks a city and stores
 * the choice at once; unchecking removes the city from the clock page.
 */
public class CitySelectionActivity extends BaseActivity {

    public SharedPreferences prefs;
    public TimeZoneList zones;
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cities_activity);
        final MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Not null here, because a toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            TransitionHelper.applyCityTransition(this);
        }

        prefs = DeskClockApplication.getDefaultSharedPreferences(this);
        zones = AppSettings.getTimeZoneEntries(this, System.currentTimeMillis());
        list = findViewById(R.id.cities_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, zones.names));
        final Set<String> selected = AppSettings.getSelectedCities(prefs);
        for (int i = 0; i < zones.ids.length; i++) {
            // Restores the checks from the stored ids. A stored id that is not in the list shows
            // nowhere and is dropped at the next tap, since storeSelection rebuilds the set from
            // the list alone.
            list.setItemChecked(i, selected.contains(zones.ids[i].toString()));
        }
        // ListView toggles the tapped item's check before calling this listener, so storeSelection
        // sees the new state.
        list.setOnItemClickListener((parent, view, position, id) -> storeSelection());
    }

    /** Stores the ids of the checked cities. */
    public void storeSelection() {
        // Built fresh on each call, so no set held by the preferences is ever modified.
        final Set<String> selected = new HashSet<>();
        final SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < zones.ids.length; i++) {
            if (checked.get(i)) {
                selected.add(zones.ids[i].toString());
            }
        }
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        prefs.edit().putStringSet("key_selected_cities", selected).apply();
    }
}
