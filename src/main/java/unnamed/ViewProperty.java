/*
 * Reads and writes the one View transform property chosen by propertyId: 0 alpha, 1 scaleX, 2
 * scaleY, 3 rotation, 4 rotationX, and any other id, negatives included, rotationY. getValue and
 * setValue share this mapping and cast their object to View.
 */
package unnamed;

import android.view.View;

public final class ViewProperty extends DurationFormatter {
	public final int propertyId;

	public ViewProperty(int i) {
		this.propertyId = i;
	}

	public final float getValue(Object obj) {
		switch (propertyId) {
			case 0:
				return ((View) obj).getAlpha();
			case 1:
				return ((View) obj).getScaleX();
			case 2:
				return ((View) obj).getScaleY();
			case 3:
				return ((View) obj).getRotation();
			case 4:
				return ((View) obj).getRotationX();
			default:
				return ((View) obj).getRotationY();
		}
	}

	public final void setValue(Object obj, float f) {
		switch (propertyId) {
			case 0:
				((View) obj).setAlpha(f);
				return;
			case 1:
				((View) obj).setScaleX(f);
				return;
			case 2:
				((View) obj).setScaleY(f);
				return;
			case 3:
				((View) obj).setRotation(f);
				return;
			case 4:
				((View) obj).setRotationX(f);
				return;
			default:
				((View) obj).setRotationY(f);
		}
	}
}
