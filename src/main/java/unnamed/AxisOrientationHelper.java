/*
 * The constructor passes the layout manager to super and drops the orientation argument.
 * Horizontal and vertical instances therefore behave exactly alike.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's horizontal and vertical OrientationHelper (anonymous classes in the library),
 * as {@link OrientationHelper#createOrientationHelper} creates them (orientation 0 horizontal,
 * 1 vertical). Only the constructor is used
 * here; the measurements are RecyclerView's own work when the app runs, so they read 0 and
 * offsetChildren does nothing.
 */
public class AxisOrientationHelper extends OrientationHelper {
    public AxisOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);
    }

    /**
     * Start and end after padding are both 0, which keeps getTotalSpace, their difference,
     * consistent at 0.
     */
    @Override
    public int getStartAfterPadding() {
        return 0;
    }

    @Override
    public int getEndAfterPadding() {
        return 0;
    }

    @Override
    public int getEnd() {
        return 0;
    }

    @Override
    public int getEndPadding() {
        return 0;
    }

    @Override
    public int getTotalSpace() {
        return 0;
    }

    /**
     * The children keep their positions, because the amount is ignored.
     */
    @Override
    public void offsetChildren(int amount) {
    }

    /**
     * Decorated start and end are both 0, so the decorated measurement, the span between them, is
     * also 0.
     */
    @Override
    public int getDecoratedStart(View view) {
        return 0;
    }

    @Override
    public int getDecoratedEnd(View view) {
        return 0;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        return 0;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        return 0;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        return 0;
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        return 0;
    }

    /**
     * 0 is the value of View.MeasureSpec.UNSPECIFIED, the mode with no size limit.
     */
    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public int getModeInOther() {
        return 0;
    }
}
