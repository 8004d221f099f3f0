/*
 * Stores the result of fitting a clock widget into a target size. The constructor fixes the target
 * width, height and density; other code fills in the measured sizes, font values and bitmaps.
 * isMeasuredTooLarge and toString both compare those values against the target, and toString turns
 * the current values into a multi-line diagnostic report.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Locale;

public final class ClockWidgetMeasurement {

    public int firstClockWidth;

    public int firstClockHeight;

    public int clockFontPx;

    public int clockFontScale;

    public int secondClockWidth;

    public int secondClockHeight;

    public final int targetDensity;
    public int baselineOffset;
    public int densityScale;

    public int measuredHeight;

    public Bitmap outputBitmap;

    public Bitmap scratchBitmap;

    public int measuredWidth;

    public final int targetHeight;

    public final int targetWidth;

    public ClockWidgetMeasurement(int widthPx, int heightPx, int density) {
        targetWidth = widthPx;
        targetHeight = heightPx;
        targetDensity = density;
    }

    /**
     * Formats with Locale.ENGLISH so digits stay ASCII on any device locale; for example "%dpx"
     * with 12 gives "12px".
     */
    public static void appendFormatted(StringBuilder builder, String format, Object... args) {
        builder.append(String.format(Locale.ENGLISH, format, args));
    }

    /**
     * True when either measured side exceeds its target, while equal sizes still fit. For example,
     * target 200x100 with measured 200x101 gives true.
     */
    public final boolean isMeasuredTooLarge() {
        return measuredWidth > targetWidth || measuredHeight > targetHeight;
    }

    /**
     * The two "Last text clock measurement" lines print the first clock size and then the second.
     * The lines about exceeding the target appear under the same conditions that
     * isMeasuredTooLarge checks.
     */
    @Override
    public final String toString() {
        // 1000 is only the starting capacity, and the builder grows if the report is longer.
        StringBuilder builder = new StringBuilder(1000);
        builder.append('\n');

        appendFormatted(builder, "Target dimensions: %dpx x %dpx\n", targetWidth, targetHeight);
        appendFormatted(
                builder,
                "Last valid widget container measurement: %dpx x %dpx\n",
                measuredWidth,
                measuredHeight);
        appendFormatted(
                builder,
                "Last text clock measurement: %dpx x %dpx\n",
                firstClockWidth,
                firstClockHeight);
        appendFormatted(
                builder,
                "Last text clock measurement: %dpx x %dpx\n",
                secondClockWidth,
                secondClockHeight);
        if (measuredWidth > targetWidth) {
            appendFormatted(
                    builder,
                    "Measured width %dpx exceeded widget width %dpx\n",
                    measuredWidth,
                    targetWidth);
        }
        if (measuredHeight > targetHeight) {
            appendFormatted(
                    builder,
                    "Measured height %dpx exceeded widget height %dpx\n",
                    measuredHeight,
                    targetHeight);
        }

        appendFormatted(builder, "Clock font: %dpx\n", clockFontPx);

        return builder.toString();
    }
}
