/*
 * Holds the bar to hide; bar is null until assigned.
 */
package unnamed;

/**
 * An end listener of a {@link SpringAnimation} that hides its progress bar once the bar's drawable
 * has animated to full (level 10000).
 */
public class ProgressViewHolder {
    public ProgressBarView bar;
}
