package com.best.deskclock.timer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One timer of the list in its compact form: a row without the circle, for the one-column list.
 */
public class TimerItemCompact extends TimerItem {
    public TimerItemCompact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
