/*
 * Reads its state again on every draw. The ring and the arc both take the theme's primary colour,
 * and the arc's sweep comes from the app stopwatch's elapsed time. It never invalidates itself, so
 * it changes only when other code redraws it.
 */
package com.best.deskclock.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.color.MaterialColors;

import unnamed.AppState;

/**
 * The circle around the stopwatch time: a faint ring, and on it an arc that goes round once a
 * minute with the stopwatch's seconds.
 */
public class StopwatchCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public StopwatchCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float inset = paint.getStrokeWidth();
        // The stroke straddles the oval's edge, so insetting by the full stroke width keeps it
        // inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary));
        paint.setAlpha(64);
        canvas.drawOval(bounds, paint);
        paint.setAlpha(255);
        final long elapsed = AppState.instance.getStopwatch().getElapsedTime();
        // The arc starts at the top, -90 degrees. Example: elapsed 75000 ms leaves 15000 after the
        // modulo, a sweep of 90 degrees.
        canvas.drawArc(bounds, -90, 360f * (elapsed % 60000) / 60000, false, paint);
    }
}
