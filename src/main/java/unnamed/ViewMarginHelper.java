/*
 * Measures child views along one axis of a RecyclerLayoutManager: which 0 uses the horizontal
 * axis, and any other value uses the vertical axis. Start and end positions include the child's
 * margins, giving the outer bounds of the decorated view. getEmptySpace and getInnerSize give the
 * matching limits of the layout itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewMarginHelper {

    public final int which;
    public final RecyclerLayoutManager layout;

    public ViewMarginHelper(RecyclerLayoutManager layoutOrientation, int which) {
        this.which = which;
        this.layout = layoutOrientation;
    }

    /**
     * Decorated right or bottom plus the end margin; a view decorated to 300 with an end margin of
     * 8 ends at 308.
     */
    public final int getEndMargin(View view) {
        int decoratedRight;
        int margin;
        switch (this.which) {
            case 0:
                // Layout params must be RecyclerView.LayoutParams, or this cast throws.
                ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedRight = this.layout.getDecoratedRight(view);
                margin = marginParams.rightMargin;
                break;
            default:
                ViewGroup.MarginLayoutParams marginParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedRight = this.layout.getDecoratedBottom(view);
                margin = marginParams2.bottomMargin;
                break;
        }
        return margin + decoratedRight;
    }

    /**
     * Decorated left or top minus the start margin; decorated left 16 with a margin of 4 gives 12.
     */
    public final int getStartMargin(View view) {
        int decoratedLeft;
        int margin;
        switch (this.which) {
            case 0:
                ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedLeft = this.layout.getDecoratedLeft(view);
                margin = marginParams.leftMargin;
                break;
            default:
                ViewGroup.MarginLayoutParams marginParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedLeft = this.layout.getDecoratedTop(view);
                margin = marginParams2.topMargin;
                break;
        }
        return decoratedLeft - margin;
    }

    public final int getEmptySpace() {
        int which = this.which;
        RecyclerLayoutManager layoutOrientation = this.layout;
        switch (which) {
            case 0:
                // width less right padding, the far bound of usable space on this axis.
                return layoutOrientation.getWidth() - layoutOrientation.getPaddingRight();
            default:
                // Height less bottom padding: the same bound on the vertical axis.
                return layoutOrientation.getHeight() - layoutOrientation.getPaddingBottom();
        }
    }

    /**
     * Size between the paddings, taken from the layout's inner width or inner height.
     */
    public final int getInnerSize() {
        int which = this.which;
        RecyclerLayoutManager layoutOrientation = this.layout;
        switch (which) {
            case 0:
                return layoutOrientation.getInnerWidth();
            default:
                return layoutOrientation.getInnerHeight();
        }
    }
}
