/*
 * Abstract scroll runner whose one operation animates a list by dx and dy over a duration, with
 * the given interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * RecyclerView.ViewFlinger (not public in the library): runs a list's flings and smooth scrolls.
 */
public abstract class ViewFlinger {
    public abstract void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator);
}
