/*
 * Redraws the analog and next-alarm widgets whenever a settings screen stores a value. attach
 * registers a change listener on the fragment's preference store and removes it when the
 * fragment's lifecycle is destroyed. Each change calls updateWidgets once per provider, and
 * updateWidgets looks up that provider's widget ids and posts its onUpdate to the main thread.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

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
     * Asks the provider to redraw each of its own widgets, as the update broadcast sent to that
     * provider alone does. The update is posted, so it runs after the caller returns: a preference
     * change listener that calls this before its new value is stored still gets the widgets drawn
     * with the new value.
     */
    public static void updateWidgets(Context context, AppWidgetProvider provider) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        // Ids are looked up by the provider's class, so a freshly built provider instance finds
        // the same widgets as the instance the system created.
        final int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider.getClass()));
        // Without a manager or placed widgets nothing is posted, so onUpdate is never handed an
        // empty array.
        if (ids == null || ids.length == 0) {
            return;
        }
        // The ids are fixed at posting time, so a widget added between posting and running is not
        // redrawn by this call.
        new Handler(Looper.getMainLooper()).post(() -> provider.onUpdate(context, manager, ids));
    }

    /**
     * Ties a widget settings screen to the widgets for as long as the screen exists: every value
     * stored by the screen's preferences, including those stored without asking the change
     * listener (slider values), redraws the widgets.
     */
    public static void attach(PreferenceFragmentBase fragment) {
        // The listener keeps this context for as long as the screen lives, so the application
        // context is taken instead of the fragment's.
        final Context context = fragment.requireContext().getApplicationContext();
        final SharedPreferences store = fragment.getPreferenceManager().getSharedPreferences();
        if (store == null) {
            return;
        }
        // SharedPreferences keeps its listeners weakly: the observer below holds this one.
        final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
            // Any stored key triggers both redraws, including a key that only one of the widgets
            // reads.
            updateWidgets(context, new AnalogAppWidgetProvider());
            updateWidgets(context, new NextAlarmAppWidgetProvider());
        };
        store.registerOnSharedPreferenceChangeListener(listener);
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Unregistering here stops the redraws when the screen is destroyed and lets the
                // listener and its captured context be collected.
                store.unregisterOnSharedPreferenceChangeListener(listener);
            }
        });
    }
}
