package com.best.deskclock.settings.custompreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.best.deskclock.DeskClockApplication;

/**
 * A preference shown as a slider. An update posted from its view (DispatchTask kind 20) waits
 * in {@link #pendingUpdate} until it is applied.
 */
public class CustomSliderPreference extends Preference {
    /** The update to apply, or null when there is none. */
    public Runnable pendingUpdate;

    /** The bound row's views. */
    public static final class Views {
        /** The label showing the value. */
        public View view;
    }

    public final SharedPreferences prefs;
    public final String key;
    public final Views holder = new Views();

    /** The value used while none is stored. */
    private int defaultValue;

    /** The current value. */
    private int value;

    public CustomSliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefs = DeskClockApplication.getDefaultSharedPreferences(context);
        key = getKey();
    }

    /** Runs the pending update once. */
    public void applyPendingUpdate() {
        Runnable update = pendingUpdate;
        pendingUpdate = null;
        if (update != null) {
            update.run();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        if (defaultValue instanceof Integer) {
            this.defaultValue = (Integer) defaultValue;
        }
        updateValue();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        holder.view = viewHolder.findViewById(android.R.id.summary);
        bindLabel((TextView) holder.view);
    }

    /** Shows the current value in the label, if the row is bound. */
    public void bindLabel(TextView label) {
        if (label != null) {
            label.setText(String.valueOf(value));
        }
    }

    /** Reads the value from the preferences, the default when none is stored. */
    public void updateValue() {
        value = key != null ? prefs.getInt(key, defaultValue) : defaultValue;
    }

    /** Drops an update from the slider that is not applied yet. */
    public void resetSlider() {
        pendingUpdate = null;
    }

    /** Shows the current value as the summary. */
    public void updateDisplay() {
        setSummary(String.valueOf(value));
    }

    /** Saves the current value. */
    public void persistValue() {
        persistInt(value);
    }
}
