/*
 * Maps an integer angle to a PointF; each implementation defines the geometry.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {

  PointF getPointAt(int angle);
}
