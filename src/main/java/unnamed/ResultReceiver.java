/*
 * Every body here is empty. The constructor ignores the ProgressBar, and init and deliverResult
 * change nothing. bitmap stays null unless code outside sets it. Callers may use these members
 * freely, but no call has any effect on state.
 */
package unnamed;

import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Two library helpers that are not public, under one name: appcompat's AppCompatProgressBarHelper
 * (BitmapRatingBar) and androidx.core's font request callback (CallbackDispatcher kind 0). Only
 * what those read or call; the libraries do the work when the app runs.
 */
public class ResultReceiver {
    /** Progress bar shape: the tile bitmap of the progress drawable, or null. */
    public Object bitmap;

    public ResultReceiver(ProgressBar view) {
    }

    /** Progress bar shape: reads the progress drawables from the view's attributes. */
    public void init(AttributeSet attrs, int defStyleAttr) {
    }

    /** Font callback shape: hands a font request's result on. */
    public void deliverResult(TypefaceResult result) {
    }
}
