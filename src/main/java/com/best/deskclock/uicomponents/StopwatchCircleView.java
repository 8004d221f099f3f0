package com.best.deskclock.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The circle around the stopwatch time.
 */
public class StopwatchCircleView extends View {
    public StopwatchCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
