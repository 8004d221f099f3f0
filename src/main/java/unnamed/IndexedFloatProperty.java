/*
 * Float property for one slot of a CornerShapeDrawable's cornerSizes array. invoke reads that
 * slot, and setValue writes it, passes the new corner size to the listening button, then
 * invalidates the drawable.
 */
package unnamed;

public final class IndexedFloatProperty extends DurationFormatter {


    /**
     * Index into cornerSizes; it is not range-checked, so it must be below the array length.
     */
    public final int index;

    public IndexedFloatProperty(int i) {
        this.index = i;
    }

    @Override
    public final void setValue(Object obj, float f) {
        CornerShapeDrawable drawable = (CornerShapeDrawable) obj;
        float[] values = drawable.cornerSizes;
        if (values != null) {
            int i = this.index;
            // An unchanged value returns early, skipping the button update and the redraw.
            if (values[i] != f) {
                values[i] = f;
                ButtonShapeListener listener = drawable.cornerListener;
                if (listener != null) {
                    float cornerSize = drawable.getCornerSize();
                    MorphingButton materialButton = (MorphingButton) listener.target;
                    // The button's shift follows 11% of the corner size.
                    int shift = (int) (cornerSize * 0.11F);
                    // Example: a corner size of 40 gives a shift of 4, since 4.4 is truncated. The
                    // button is recentred and redrawn only when that integer changes.
                    if (materialButton.opticalCenterShift != shift) {
                        materialButton.opticalCenterShift = shift;
                        materialButton.updateOpticalCenter();
                        materialButton.invalidate();
                    }
                }
                drawable.invalidateSelf();
            }
        }
    }

    @Override
    public final float invoke(Object value) {
        float[] values = ((CornerShapeDrawable) value).cornerSizes;
        if (values != null) {
            return values[this.index];
        }
        // Without an array, every index reads as 0.
        return 0.0F;
    }
}
