/*
 * Two mutable flags, one per row button; both stay false until set.
 */
package unnamed;

/**
 * Which button of a list row the last touch went down on.
 */
public class RowTouchState {
    public boolean primaryTouched;
    public boolean secondaryTouched;
}
