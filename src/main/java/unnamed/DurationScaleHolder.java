/*
 * Holds references only: the fields are public and mutable and there is no behaviour, so callers
 * set and clear them. listener is typed Object, so this class names no API 33 type.
 */
package unnamed;

import android.view.View;

/**
 * A merged holder: the animator duration scale listener while one is registered (API 33 and up),
 * or a stopwatch page's time texts.
 */
public final class DurationScaleHolder {
    /** A ValueAnimator.DurationScaleChangeListener, or null. */
    public Object listener;

    /** Time-text shape (stopwatch page): the main digits and the hundredths. */
    public View mainText;
    public View subText;
}
