/*
 * Abstract ProgressBar with public show and hide runnables and timing fields; minHideDelay starts
 * at zero.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Material BaseProgressIndicator as a spring's end listener reads it: the delayed show and hide
 * and when the bar was shown, which the library keeps private.
 */
public abstract class ProgressBarView extends ProgressBar {
    public DelayedRunnable delayedShow;
    public DelayedRunnable delayedHide;
    /** Uptime in ms when the bar was last shown. */
    public long showStartTime = -1L;
    public long minHideDelay;

    public ProgressBarView(Context context) {
        super(context);
    }
}
