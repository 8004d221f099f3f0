/*
 * Binds a whole-number slider to an int preference whose range comes from the SeekBarPreference
 * attributes. The value is read at initialisation and on updateValue, clamped onto the slider when
 * the row binds, and saved on every slider change. The change listener is called later, once,
 * through a posted DispatchTask kind 20. resetSlider drops that pending call and moves the slider
 * back to the stored value without writing it again.
 */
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
import com.best.deskclock.R;
import com.google.android.material.slider.Slider;

import unnamed.DispatchTask;

/**
 * A preference shown as a slider between {@code app:min} and {@code android:max}. A moved slider
 * stores its value at once; the change listener is told by an update posted from the slider
 * (DispatchTask kind 20), which waits in {@link #pendingUpdate} until it is applied.
 */
public class CustomSliderPreference extends Preference implements Slider.OnChangeListener {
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

    /** The slider's range. */
    private final int minValue;
    private final int maxValue;

    /** The slider of the bound row, or null. */
    private Slider slider;

    public CustomSliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The value is always read from and written to this store, whatever store the preference
        // manager assigns.
        prefs = DeskClockApplication.getDefaultSharedPreferences(context);
        // Captured once in the constructor; a null key makes updateValue fall back to the default.
        key = getKey();
        final TypedArray a = context.obtainStyledAttributes(attrs, androidx.preference.R.styleable.SeekBarPreference);
        minValue = a.getInt(androidx.preference.R.styleable.SeekBarPreference_min, 0);
        // Forces the maximum above the minimum, as the slider requires: min 10 with max 5 gives a
        // range of 10 to 11.
        maxValue = Math.max(minValue + 1, a.getInt(androidx.preference.R.styleable.SeekBarPreference_android_max, 100));
        a.recycle();
        setLayoutResource(R.layout.preference_custom_slider);
    }

    /** @return the current value */
    public int getValue() {
        return value;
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
        // A default given as a string or colour in the XML is not parsed here; getInt falls back
        // to 0 for it.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A missing or non-Integer default leaves the previous default, 0 unless set earlier.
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
        slider = (Slider) viewHolder.findViewById(R.id.slider);
        slider.clearOnChangeListeners();
        slider.setValueFrom(minValue);
        slider.setValueTo(maxValue);
        slider.setStepSize(1);
        // Only the slider is clamped: a stored 150 with a range of 0 to 100 shows at 100 while
        // value stays 150 until the user moves it.
        slider.setValue(Math.max(minValue, Math.min(maxValue, value)));
        slider.addOnChangeListener(this);
    }

    /**
     * Stores the slider's value and shows it; the change listener is told once the posted update
     * runs.
     */
    @Override
    public void onValueChange(Slider changed, float newValue, boolean fromUser) {
        // Changes that do not alter the value are dropped. Other programmatic changes made while
        // the listener is attached are saved like user moves, because fromUser is not checked.
        if ((int) newValue == value) {
            return;
        }
        value = (int) newValue;
        // The value is saved before the listener is asked, so it stays saved even if the listener
        // later returns false.
        persistValue();
        bindLabel((TextView) holder.view);
        // Only the first change since the last apply posts a task; later changes replace
        // pendingUpdate, so the listener hears only the latest value.
        final boolean posted = pendingUpdate != null;
        // Reads the field when the update runs, so the listener gets the value current at that
        // moment.
        pendingUpdate = () -> callChangeListener(value);
        if (!posted) {
            changed.post(new DispatchTask(20, this));
        }
    }

    /** Shows the current value in the label, if the row is bound. */
    public void bindLabel(TextView label) {
        if (label != null) {
            label.setText(String.valueOf(value));
            // The row hides its summary view while the preference has no summary.
            label.setVisibility(View.VISIBLE);
        }
    }

    /** Reads the value from the preferences, the default when none is stored. */
    public void updateValue() {
        // A missing key means the stored default is not read, and value becomes defaultValue.
        value = key != null ? prefs.getInt(key, defaultValue) : defaultValue;
    }

    /** Drops an update from the slider that is not applied yet and moves the slider to the value. */
    public void resetSlider() {
        // The dropped update is never run, so the listener does not hear about a slider change
        // that is being undone.
        pendingUpdate = null;
        if (slider != null) {
            // The listener is taken off around setValue so that moving the slider back does not
            // save the value again or post an update.
            slider.removeOnChangeListener(this);
            slider.setValue(Math.max(minValue, Math.min(maxValue, value)));
            slider.addOnChangeListener(this);
        }
    }

    /** Shows the current value as the summary. */
    public void updateDisplay() {
        // Unlike bindLabel, this sets the preference's own summary, which survives rebinds.
        setSummary(String.valueOf(value));
    }

    /** Saves the current value. */
    public void persistValue() {
        // Writes through the preference's persistence, which skips the write when the preference
        // is not persistent or has no store.
        persistInt(value);
    }
}
