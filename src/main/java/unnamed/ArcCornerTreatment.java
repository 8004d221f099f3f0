package unnamed;

public final class ArcCornerTreatment extends ThemeUtils {
	public final void buildCornerPath(ShapePath shapePath, float interpolation, float size) {
		// For example, size 20 and interpolation 0.5 give radius 10 and diameter 20.
		float radius = size * interpolation;
		shapePath.reset(0.0f, radius, 180.0f, 90.0f);
		float diameter = radius * 2.0f;
		ArcShape arcShape = new ArcShape(0.0f, 0.0f, diameter, diameter);
		arcShape.startAngle = 180.0f;
		arcShape.sweepAngle = 90.0f;
		shapePath.operations.add(arcShape);
		ShapePathModel shapePathModel = new ShapePathModel(arcShape);
		shapePath.alignTo(180.0f);
		shapePath.shadowOperations.add(shapePathModel);
		shapePath.currentAngle = 270.0f;
		// The end point at 270° is (center, center − radius), which is (radius, 0), e.g. (10, 0).
		float center = (0.0f + diameter) * 0.5f;
		radius = (diameter - 0.0f) / 2.0f;
		double toRadians = Math.toRadians(270.0d);
		shapePath.endX = (((float) Math.cos(toRadians)) * radius) + center;
		shapePath.endY = (((float) Math.sin(toRadians)) * radius) + center;
	}
}
