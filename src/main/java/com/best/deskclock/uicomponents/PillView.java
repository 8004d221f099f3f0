/*
 * Keeps the pill's width, height, centre and colour in fields whose setters each invalidate the
 * view, so the next onDraw paints the new state, and whose getters give animators their start
 * values. The first time the view gets a size, onSizeChanged puts the centre in the middle. onDraw
 * then builds a rectangle around that centre and the view's vertical middle and fills it as a
 * rounded rectangle.
 */
package com.best.deskclock.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the swipe hint of the alarm screen: a rounded pill of a given width and height around a
 * centre, filled with one colour. The animators of AlarmActivity move, stretch and fade it.
 */
public class PillView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float pillWidth;
    private float pillHeight;
    /** The pill's centre; NaN until the view is laid out, then its middle. */
    private float pillCenterX = Float.NaN;
    private int fillColor;

    public PillView(Context context) {
        this(context, null);
    }

    public PillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill used until setFillColor is called.
        fillColor = 0x33FFFFFF;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size sets the centre. A centre given earlier by setPillCenterX, or a
        // later resize, leaves it where it is.
        if (Float.isNaN(pillCenterX)) {
            pillCenterX = w / 2f;
        }
    }

    public void setPillHeight(float height) {
        pillHeight = height;
        invalidate();
    }

    public float getPillWidth() {
        return pillWidth;
    }

    public void setPillWidth(float width) {
        pillWidth = width;
        invalidate();
    }

    public float getPillCenterX() {
        return Float.isNaN(pillCenterX) ? getWidth() / 2f : pillCenterX;
    }

    public void setPillCenterX(float centerX) {
        pillCenterX = centerX;
        invalidate();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative width or height draws nothing, so the pill stays hidden until both
        // are set.
        if (pillWidth <= 0 || pillHeight <= 0) {
            return;
        }
        final float centerX = getPillCenterX();
        final float centerY = getHeight() / 2f;
        // Example: width 200, height 40 and centre x 150 in a view 100 tall give the rectangle 50,
        // 30 to 250, 70.
        rect.set(centerX - pillWidth / 2f, centerY - pillHeight / 2f,
                centerX + pillWidth / 2f, centerY + pillHeight / 2f);
        paint.setColor(fillColor);
        // A corner radius of half the height makes both ends semicircles: radius 20 in the example
        // above.
        canvas.drawRoundRect(rect, pillHeight / 2f, pillHeight / 2f, paint);
    }
}
