package com.best.deskclock.timer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.PageState;

/**
 * One timer of the list in its compact form.
 */
public class TimerItemCompact extends ConstraintLayout {
    public TimerItemCompact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the timer's remaining time and state. */
    public void update(PageState timer, boolean refresh) {
    }
}
