/*
 * Immutable pair of pixel dimensions that describes an output surface.
 */
package unnamed;

/**
 * media3 SurfaceInfo, reduced: the size of an output surface in pixels.
 */
public final class SurfaceInfo {
    public final int width;
    public final int height;

    public SurfaceInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
