/*
 * Immutable left, top, right and bottom offsets with value equality, convertible to and from the
 * platform Insets type. Building through of shares the EMPTY instance for all-zero values, and max
 * and min combine two sets side by side.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {

    /**
     * Returned by of for every all-zero request, so zero insets from of, max, min or fromInsets
     * are all this one object.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value for each side on its own, so max of (1,0,4,2) and (3,5,0,2) is
     * (3,5,4,2). Both arguments are dereferenced and must be non-null.
     */
    public static EdgeInsets max(EdgeInsets first, EdgeInsets second) {
        return of(
                Math.max(first.left, second.left),
                Math.max(first.top, second.top),
                Math.max(first.right, second.right),
                Math.max(first.bottom, second.bottom)
        );
    }

    /**
     * Per-side minimum; if every side's minimum is 0, the result is EMPTY.
     */
    public static EdgeInsets min(EdgeInsets first, EdgeInsets second) {
        return of(
                Math.min(first.left, second.left),
                Math.min(first.top, second.top),
                Math.min(first.right, second.right),
                Math.min(first.bottom, second.bottom)
        );
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? EMPTY : new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        int rightInset = right;
        int bottomInset = bottom;
        return Insets.of(left, top, rightInset, bottomInset);
    }

    /**
     * Compares the exact class and all four sides; the order of the side checks does not change
     * the result.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            EdgeInsets insets = (EdgeInsets) other;
            if (bottom != insets.bottom) {
                return false;
            } else if (left != insets.left) {
                return false;
            } else if (right != insets.right) {
                return false;
            } else {
                return top == insets.top;
            }
        } else {
            return false;
        }
    }

    /**
     * A 31-multiplier fold over left, top, right and bottom, consistent with equals: (1,2,3,4)
     * gives ((1*31+2)*31+3)*31+4 = 31810.
     */
    @Override
    public final int hashCode() {
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        return 31 * result + bottom;
    }

    @Override
    public final String toString() {
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
