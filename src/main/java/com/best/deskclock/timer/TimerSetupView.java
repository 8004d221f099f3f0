package com.best.deskclock.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * Shows the length of a new timer as it is typed, digit by digit from the right, as
 * "00h 00m 00s".
 */
public class TimerSetupView extends TextView {
    /** The digits typed, the last typed at the end. */
    private int[] digits = new int[6];

    public TimerSetupView(Context context) {
        this(context, null);
    }

    public TimerSetupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateText();
    }

    /** @return the digits typed, to keep across a configuration change */
    public Serializable getState() {
        return digits.clone();
    }

    /** Shows again the digits kept by {@link #getState()}. */
    public void setState(Serializable state) {
        if (state instanceof int[] && ((int[]) state).length == digits.length) {
            digits = ((int[]) state).clone();
            updateText();
        }
    }

    /** Adds a digit at the right; the leftmost digit falls off. */
    public void append(int digit) {
        System.arraycopy(digits, 1, digits, 0, digits.length - 1);
        digits[digits.length - 1] = digit;
        updateText();
    }

    /** Removes the rightmost digit; the others move right. */
    public void delete() {
        System.arraycopy(digits, 0, digits, 1, digits.length - 1);
        digits[0] = 0;
        updateText();
    }

    /** Clears the digits. */
    public void reset() {
        Arrays.fill(digits, 0);
        updateText();
    }

    /** @return the length typed, in milliseconds */
    public long getTimeInMillis() {
        int hours = digits[0] * 10 + digits[1];
        int minutes = digits[2] * 10 + digits[3];
        int seconds = digits[4] * 10 + digits[5];
        return ((hours * 60L + minutes) * 60L + seconds) * 1000L;
    }

    private void updateText() {
        setText(String.format(Locale.getDefault(), "%d%dh %d%dm %d%ds",
                digits[0], digits[1], digits[2], digits[3], digits[4], digits[5]));
    }
}
