package com.best.deskclock.settings.custompreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * A preference shown as a slider. An update posted from its view (DispatchTask kind 5) waits
 * in {@link #pendingUpdate} until it is applied.
 */
public class AlarmVolumePreference extends Preference {
    /** The update to apply, or null when there is none. */
    public Runnable pendingUpdate;

    public AlarmVolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the pending update once. */
    public void applyPendingUpdate() {
        Runnable update = pendingUpdate;
        pendingUpdate = null;
        if (update != null) {
            update.run();
        }
    }
}
