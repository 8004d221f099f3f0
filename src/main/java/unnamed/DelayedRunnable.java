package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Shows or hides a {@link ProgressBarView} when run, after the delay it was posted with.
 */
public final class DelayedRunnable implements Runnable {
    public final ProgressBarView bar;
    public final boolean show;

    public DelayedRunnable(ProgressBarView bar, boolean show) {
        this.bar = bar;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            bar.showStartTime = SystemClock.uptimeMillis();
            bar.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.INVISIBLE);
        }
    }
}
