package com.best.deskclock.timer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.PageState;

/**
 * One timer of the list; its views are bound by ShapeAppearanceBuilder.bind.
 */
public class TimerItem extends ConstraintLayout {
    public TimerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the timer's remaining time and state. */
    public void update(PageState timer, boolean refresh) {
    }
}
