/*
 * Holds a pending smooth-scroll request for a RecyclerList and applies it in performScroll. A
 * pending jump to jumpToPosition takes priority and is consumed. Otherwise a pending scroll starts
 * through the view's flinger with dx, dy, duration and interpolator.
 */
package unnamed;

import android.util.Log;
import android.view.animation.Interpolator;

public final class SmoothScrollAction {
    public int duration;
    public int dx;
    public int dy;
    public Interpolator interpolator;
    public int updateCount;
    public boolean pending;
    public int jumpToPosition;

    public final void performScroll(RecyclerList recyclerView) {
        int i2 = this.jumpToPosition;
        if (i2 >= 0) {
            this.jumpToPosition = -1;
            recyclerView.jumpToPositionForSmoothScroller(i2);
            this.pending = false;
            return;
        }
        if (this.pending) {
            Interpolator interpolator = this.interpolator;
            if (interpolator != null && this.duration < 1) {
                throw new IllegalStateException("If you provide an interpolator, you must set a positive duration");
            }
            int i3 = this.duration;
            // updateCount counts back-to-back applied scrolls and is reset only by a call that
            // finds nothing pending. The 11th in a row logs an error but still scrolls.
            if (i3 >= 1) {
                recyclerView.viewFlinger.smoothScrollBy(this.dx, this.dy, i3, interpolator);
                int i4 = this.updateCount + 1;
                this.updateCount = i4;
                if (i4 > 10) {
                    Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
                }
                this.pending = false;
                return;
            }
            throw new IllegalStateException("Scroll duration must be a positive number");
        }
        this.updateCount = 0;
    }
}
