/*
 * Static helper that passes the given path to Outline.setConvexPath on the given outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat
{
    public static void applyConvexPath(Outline outline,Path path)
    {
        outline.setConvexPath(path);
    }
}
