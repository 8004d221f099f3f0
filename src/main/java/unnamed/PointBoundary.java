/*
 * A single callback that receives an x, y pair and a change value.
 */
package unnamed;

public interface PointBoundary {
    void update(int x, int y, int change);
}
