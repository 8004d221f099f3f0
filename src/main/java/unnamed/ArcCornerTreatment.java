package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcCornerTreatment extends CornerTreatment {
	public final void buildCornerPath(ShapePath shapePath, float interpolation, float size) {
		// For example, size 20 and interpolation 0.5 give radius 10 and diameter 20.
		float radius = size * interpolation;
		shapePath.reset(0.0f, radius, 180.0f, 90.0f);
		float diameter = radius * 2.0f;
		// A quarter arc from 180° to 270°; it ends at (center, center − radius), which is
		// (radius, 0), e.g. (10, 0).
		shapePath.addArc(0.0f, 0.0f, diameter, diameter, 180.0f, 90.0f);
	}
}
