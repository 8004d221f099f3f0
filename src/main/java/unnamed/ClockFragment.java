/*
 * Inflates the clock page, then rebuilds it on every resume and once a minute: refresh switches
 * between the digital and analog clock by the stored style, sets the digital time, and recreates
 * one row per selected city with that city's local time. refresh posts itself on cityList for the
 * next minute boundary and onPause removes that post, so ticks run only while the page is resumed.
 * onCreateView must run before refresh, which uses the views and prefs it stores.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.best.deskclock.uicomponents.AnalogClock;
import com.best.deskclock.uicomponents.TextTime;
import com.best.deskclock.worldclock.CitySelectionActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

/**
 * The clock page of the main screen: the time in the clock style of the settings (a TextTime, or
 * an AnalogClock that ticks by itself) above the cities chosen in CitySelectionActivity, which the
 * FAB opens. The digital clock and the cities' times are refreshed at the start of each minute.
 */
public class ClockFragment extends DeskClockFragment {

    public SharedPreferences prefs;
    public TextTime digitalClock;
    public AnalogClock analogClock;
    /** One row (R.layout.world_clock_item) per chosen city, in the order of the time-zone list. */
    public ViewGroup cityList;
    /**
     * One Runnable instance is kept so removeCallbacks can find the copy already posted.
     */
    private final Runnable minuteTick = this::refresh;

    public ClockFragment() {
        super(TabType.CLOCKS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.clock_fragment, container, false);
        prefs = DeskClockApplication.getDefaultSharedPreferences(requireContext());
        digitalClock = view.findViewById(R.id.digital_clock);
        analogClock = view.findViewById(R.id.analog_clock);
        cityList = view.findViewById(R.id.cities);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        // Stops the minute tick while the page is not resumed.
        cityList.removeCallbacks(minuteTick);
        super.onPause();
    }

    /** Shows the clock in the chosen style and the cities with their times. */
    public void refresh() {
        final boolean digital = AppSettings.getDisplayStyle(prefs, "key_clock_style") == ClockStyle.DIGITAL;
        digitalClock.setVisibility(digital ? View.VISIBLE : View.GONE);
        analogClock.setVisibility(digital ? View.GONE : View.VISIBLE);
        final long now = System.currentTimeMillis();
        final Calendar time = Calendar.getInstance();
        time.setTimeInMillis(now);
        // The digital clock gets the device-zone time; the analog clock is not touched here.
        digitalClock.setTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));

        // Rows are rebuilt from scratch, so removed or reordered cities show correctly without
        // comparing old rows.
        cityList.removeAllViews();
        final Set<String> selected = AppSettings.getSelectedCities(prefs);
        final TimeZoneList zones = AppSettings.getTimeZoneEntries(requireContext(), now);
        // Walking the zone list, not the selected set, orders rows by the list; a selected id
        // missing from the list is never shown.
        for (int i = 0; i < zones.ids.length; i++) {
            final String id = zones.ids[i].toString();
            if (selected.contains(id)) {
                final View row = getLayoutInflater().inflate(R.layout.world_clock_item, cityList, false);
                ((TextView) row.findViewById(R.id.city_name)).setText(zones.names[i]);
                // The same instant is reused; changing the zone makes the hour and minute fields
                // recompute for that city.
                time.setTimeZone(TimeZone.getTimeZone(id));
                ((TextTime) row.findViewById(R.id.city_time)).setTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
                cityList.addView(row);
            }
        }
        // Removing first keeps at most one tick pending, whether refresh came from onResume or
        // from the tick.
        cityList.removeCallbacks(minuteTick);
        // Example: at 45_000 ms past a minute the delay is 15_000 ms, landing on the next minute;
        // exactly on a boundary it waits a full 60_000 ms.
        cityList.postDelayed(minuteTick, 60_000L - now % 60_000L);
    }

    @Override
    public void onUpdateFab(FloatingActionButton fab) {
        fab.setImageResource(R.drawable.ic_add);
        fab.setContentDescription(fab.getResources().getString(R.string.cities_activity_title));
        fab.setVisibility(View.VISIBLE);
    }

    /** Opens the city picker; the page shows the choice when it resumes. */
    @Override
    public void onFabClick(View fab) {
        // Nothing is refreshed here; onResume calls refresh when the picker closes and this page
        // comes back.
        startActivity(new Intent(requireContext(), CitySelectionActivity.class));
    }
}
