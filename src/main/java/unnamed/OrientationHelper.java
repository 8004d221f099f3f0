/*
 * Declares the axis-neutral measurements a layout works with, such as start and end after padding,
 * total space and decorated child sizes, and offsetting children. Subclasses supply the values for
 * one axis. Instances come from createOrientationHelper, which maps orientation 0 or 1 to an
 * AxisOrientationHelper.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper
{

    /**
     * Holds either a RecyclerView.LayoutManager or a ResultCallback, depending on which
     * constructor ran.
     */
    public final Object layoutManager;

    public int lastTotalSpace;

    public final Object cache;

    public OrientationHelper(RecyclerView.LayoutManager layoutManager)
    {lastTotalSpace=Integer.MIN_VALUE;cache=new Rect();this.layoutManager = layoutManager;}

    public OrientationHelper(ResultCallback layoutManager)
    {
        // The ResultCallback form starts at 0 instead and uses an ItemCache, so the type of cache
        // depends on the constructor.
        this.lastTotalSpace=0;
        this.cache=new ItemCache();

        this.layoutManager=layoutManager;
    }

    /**
     * Only 0 and 1 are accepted; any other orientation is reported through LogUtils.error, and null is
     * returned.
     */
    public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager,int orientation)
    {
        switch(orientation)
        {
            case 0:
            {
                // The orientation value is passed on unchanged, so the subclass receives the same
                // 0 or 1 it was asked for.
                return new AxisOrientationHelper(layoutManager,0);
            }

            case 1:
            {
                return new AxisOrientationHelper(layoutManager,1);
            }
        }
        LogUtils.error("invalid orientation");
        return null;
    }

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract void offsetChildren(int amount);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getMode();

    public abstract int getModeInOther();
}
