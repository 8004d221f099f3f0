/*
 * Passes the context and XML attributes straight to FrameLayout, so its children are placed by
 * FrameLayout's own rules.
 */
package com.best.deskclock.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays out a timer item's buttons around its circle.
 */
public class CircleButtonsLayout extends FrameLayout {
    public CircleButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
