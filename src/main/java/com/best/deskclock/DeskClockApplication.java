/*
 * Sets up the app-wide singletons once per process, before any screen runs. It stores the
 * application and its context in static fields, fills the holders' slots with the tab model and
 * the controller parts, loads the stored stopwatches, and finally refreshes the launcher
 * shortcuts. getDefaultSharedPreferences gives every screen and service the same preferences.
 */
package com.best.deskclock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import unnamed.StopwatchModel;
import unnamed.AlarmNotifier;
import unnamed.AppState;
import unnamed.FragmentBinding;
import unnamed.FragmentUtils;
import unnamed.ListenerRegistry;
import unnamed.ObfuscatedHolder;
import unnamed.PlaybackShortcutManager;
import unnamed.ZoomPageTransformer;

/**
 * The application: keeps the application context and instance for the code that has no context of
 * its own, and hands out the app's shared preferences.
 */
public class DeskClockApplication extends Application {

    /**
     * Static so code without a context can reach it; null until onCreate runs.
     */
    public static Context appContext;
    public static DeskClockApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // The UI data model: the tab model, and the cached numbers and weekday names.
        ObfuscatedHolder.TWO.primary = new AlarmNotifier(this);
        ObfuscatedHolder.TWO.secondary = new ObfuscatedHolder(this);
        // The stopwatches, as last stored.
        ((StopwatchModel) AppState.instance.stopwatchStore).load(this);
        // The custom ringtones of the picker.
        AppState.instance.fragmentBinding = new FragmentBinding(this);
        // The controller: the user-event listeners, the voice replies and the launcher shortcuts.
        ObfuscatedHolder.ONE.primary = new ListenerRegistry();
        ObfuscatedHolder.ONE.secondary = new ZoomPageTransformer(0);
        ObfuscatedHolder.ONE.tertiary = new PlaybackShortcutManager(8);
        // Runs after every slot above is filled.
        ObfuscatedHolder.ONE.updateShortcuts();
    }

    /**
     * The app's settings, shared by every screen.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // The settings screens store their preferences in device-protected storage (PreferenceFragmentBase).
        return PreferenceManager.getDefaultSharedPreferences(FragmentUtils.getStorageContext(context));
    }
}
