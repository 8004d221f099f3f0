package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.best.deskclock.widgets.AnalogAppWidgetProvider;
import com.best.deskclock.widgets.NextAlarmAppWidgetProvider;

/**
 * Redraws the home-screen widgets after their settings change.
 */
public final class WidgetUpdater {

    private WidgetUpdater() {
    }

    /**
     * Asks the provider to redraw each of its widgets. The update is an explicit broadcast, so it
     * runs after the caller returns: a preference change listener that calls this before its new
     * value is stored still gets the widgets drawn with the new value.
     */
    public static void updateWidgets(Context context, Class<?> providerClass) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        final ComponentName provider = new ComponentName(context, providerClass);
        final int[] ids = manager.getAppWidgetIds(provider);
        if (ids == null || ids.length == 0) {
            return;
        }
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
    }

    /**
     * Ties a widget settings screen to the widgets for as long as the screen exists: every value
     * stored by the screen's preferences, including those stored without asking the change
     * listener (slider values), redraws the widgets.
     */
    public static void attach(PreferenceFragmentBase fragment) {
        final Context context = fragment.requireContext().getApplicationContext();
        final SharedPreferences store = fragment.getPreferenceManager().getSharedPreferences();
        if (store == null) {
            return;
        }
        // SharedPreferences keeps its listeners weakly: the observer below holds this one.
        final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
            updateWidgets(context, AnalogAppWidgetProvider.class);
            updateWidgets(context, NextAlarmAppWidgetProvider.class);
        };
        store.registerOnSharedPreferenceChangeListener(listener);
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                store.unregisterOnSharedPreferenceChangeListener(listener);
            }
        });
    }
}
