/*
 * Draws a disc that fills the smaller side of the view, with a white vertical line at the
 * longitude implied by the default time zone's current offset from UTC. refresh recomputes that
 * longitude and invalidates the view, and onDraw projects it onto the disc.
 */
package com.best.deskclock.mighty.globe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.TimeZone;

/**
 * Draws the globe as a disc with a meridian marking the longitude of the device's time zone,
 * worked out from its offset from UTC (15 degrees an hour).
 */
public class TimezoneGlobeView extends View {
    private final Paint globePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The longitude shown, in degrees east. */
    private float longitude;

    public TimezoneGlobeView(Context context) {
        this(context, null);
    }

    public TimezoneGlobeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        globePaint.setColor(Color.rgb(0x3a, 0x6e, 0xa5));
        markerPaint.setColor(Color.WHITE);
        // The stroke is 3 dp, converted to pixels by the screen density.
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        refresh();
    }

    /**
     * Reads the time zone again (it may have changed, or moved in or out of daylight saving time)
     * and redraws.
     */
    public void refresh() {
        // getOffset at the current instant includes any daylight saving time, unlike the raw
        // offset.
        int offsetMs = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Example: an offset of UTC+5:30 is 19,800,000 ms, which is 5.5 hours or 82.5 degrees;
        // UTC-8 gives -120 degrees.
        longitude = offsetMs / 3_600_000f * 15f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half of the smaller side is used as the radius, so the disc fits the view and stays
        // centred.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, globePaint);
        // Seen from above the equator, a meridian at longitude L lies at sin(L) of the radius.
        float x = cx + radius * (float) Math.sin(Math.toRadians(longitude));
        // This is radius * cos(asin(sin L)), which equals radius * |cos L|. At L = 60 degrees the
        // half length is 0.5 * radius, so the line spans half of the disc's height.
        float halfHeight = radius * (float) Math.cos(Math.asin((x - cx) / radius));
        canvas.drawLine(x, cy - halfHeight, x, cy + halfHeight, markerPaint);
    }
}
