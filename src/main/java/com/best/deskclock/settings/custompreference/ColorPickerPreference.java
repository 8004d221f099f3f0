package com.best.deskclock.settings.custompreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * A preference holding a colour as an int; the settings screen opens the colour picker dialog for
 * it, which stores the picked colour through {@link #setColor(int)}.
 */
public class ColorPickerPreference extends DialogPreference {

    private int color;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    /**
     * Saves the colour, if the change listener accepts it, and refreshes the preference.
     */
    public void setColor(int color) {
        if (callChangeListener(color)) {
            this.color = color;
            persistInt(color);
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        color = getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : 0);
    }
}
