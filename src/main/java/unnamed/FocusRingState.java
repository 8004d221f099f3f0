/*
 * Mutable holder of a focus ring's shape and top inset; both fields start unset, null and 0.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The state of a {@link FocusRingDrawable}: the shape of the ring and how far it is inset from the
 * top.
 */
public class FocusRingState {
    public ShapeAppearanceModel shapeModel;
    public int topInset;
}
