package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Material BaseProgressIndicator, reduced: a progress bar shown after a delay and, once shown,
 * kept visible for at least {@link #minHideDelay} ms.
 */
public class ProgressBarView extends ProgressBar {
    public final DelayedRunnable delayedShow = new DelayedRunnable(this, true);
    public final DelayedRunnable delayedHide = new DelayedRunnable(this, false);
    /** Uptime in ms when the bar was last shown. */
    public long showStartTime = -1L;
    public long minHideDelay = 500L;

    public ProgressBarView(Context context) {
        super(context);
    }
}
