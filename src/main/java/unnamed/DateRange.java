/*
 * Mirrors the twelve shape fields of a Material ShapeAppearanceModel: four CornerTreatment fields,
 * four CornerSize fields and four VariantHelper fields, one of each per corner, going clockwise
 * from top left. The int constructor argument is not stored.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;

/**
 * The corners and edges of a Material ShapeAppearanceModel (package-private fields), as
 * ShapeAppearanceBuilder.build writes them.
 */
public class DateRange {
    public CornerTreatment topLeftEdge;
    public CornerTreatment topRightEdge;
    public CornerTreatment bottomRightEdge;
    public CornerTreatment bottomLeftEdge;
    public CornerSize topLeftCorner;
    public CornerSize topRightCorner;
    public CornerSize bottomRightCorner;
    public CornerSize bottomLeftCorner;
    public VariantHelper topLeftCornerTreatment;
    public VariantHelper topRightCornerTreatment;
    public VariantHelper bottomRightCornerTreatment;
    public VariantHelper bottomLeftCornerTreatment;

    public DateRange(int unused) {
    }
}
