/*
 * Maps a view's bounds into the coordinates of an ancestor group by composing the transforms from
 * that ancestor down to the view. One Matrix and one RectF are cached per thread and reused, so
 * mapRectToGroup allocates only on a thread's first call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class MatrixUtils {
    
    public static final ThreadLocal matrixCache = new ThreadLocal();
    
    public static final ThreadLocal rectCache = new ThreadLocal();

    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        mapRectToGroup(viewGroup, view, rect);
    }

    /**
     * Recurses upward first so that outer transforms come before inner ones. At each level it
     * applies the parent's negative scroll, then the view's left and top, then any non-identity
     * view matrix. For example, a view at left 10 inside a child at left 20 scrolled by 5 maps x 0
     * to 25. matrix must start as identity.
     */
    public static void getDescendantMatrix(ViewParent parent, View view, Matrix matrix) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof View) {
            if (viewParent != parent) {
                View parentView = (View) viewParent;
                getDescendantMatrix(parent, parentView, matrix);
                matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
            }
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    
    /**
     * Edges are rounded by adding 0.5 and truncating, so 3.6 becomes 4 and 3.4 becomes 3, but -3.6
     * becomes -3 because the cast truncates toward zero.
     */
    public static void mapRectToGroup(ViewGroup group, View v, Rect rect) {
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // The cached matrix still holds the last transform, so it must be reset before
            // getDescendantMatrix builds on it.
            matrix.reset();
        }
        getDescendantMatrix(group, v, matrix);
        RectF rectF = (RectF) rectCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        rect.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f));
    }
}
