/*
 * Holds the button a corner shape drawable reports changes for.
 */
package unnamed;

/**
 * The listener a {@link CornerShapeDrawable} tells of corner changes; target is the button it
 * draws.
 */
public class ButtonShapeListener {
    public Object target;
}
