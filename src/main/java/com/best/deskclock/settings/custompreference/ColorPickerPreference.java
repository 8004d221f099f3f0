/*
 * Stores a colour as an int and shows it as an eight-digit hex summary once a value is saved. A
 * default written in XML is accepted either as an integer or as a colour string. getColor returns
 * defaultColorValue while nothing is stored and that default is non-zero. setColor saves only when
 * the change listener accepts the new colour.
 */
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

    /** The colour shown while none is stored; the screens set it from the theme. */
    public int defaultColorValue;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        final android.content.SharedPreferences prefs = getSharedPreferences();
        // A defaultColorValue of 0 can never be returned here, so it falls through to the field,
        // which also holds the XML default.
        if (prefs != null && !prefs.contains(getKey()) && defaultColorValue != 0) {
            return defaultColorValue;
        }
        return color;
    }

    /**
     * Saves the colour, if the change listener accepts it, and refreshes the preference.
     */
    public void setColor(int color) {
        // When the listener rejects the colour, nothing changes: the field, the stored value and
        // the summary keep the old colour.
        if (callChangeListener(color)) {
            this.color = color;
            persistInt(color);
            // Always eight hex digits with alpha first: opaque black gives "#FF000000".
            setSummary(String.format("#%08X", color));
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A default written as "#AARRGGBB" comes as a string.
        final android.util.TypedValue value = a.peekValue(index);
        if (value != null && value.type == android.util.TypedValue.TYPE_STRING && value.string != null) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise,
            // so a bad default fails while the preference is inflated.
            return android.graphics.Color.parseColor(value.string.toString());
        }
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // Takes the stored colour if there is one; otherwise the XML default, or 0 when no default
        // is given.
        color = getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : 0);
        // Before anything is stored the summary is left as the XML sets it, so an unsaved default
        // shows no hex code.
        if (getSharedPreferences() != null && getSharedPreferences().contains(getKey())) {
            setSummary(String.format("#%08X", color));
        }
    }
}
