/*
 * Recomputes a FastScrollbar's thumb geometry on each RecyclerView scroll. It decides per axis
 * whether a scrollbar is needed and sets the thumb centre and length. It hides the scroller when
 * neither axis needs one, and otherwise moves it to state 1.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollbarScrollListener extends RecyclerViewScrollListener {
    public final FastScrollbar scroller;

    public ScrollbarScrollListener(FastScrollbar scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final int scrollOffsetX = recyclerView.computeHorizontalScrollOffset();
        final int scrollOffsetY = recyclerView.computeVerticalScrollOffset();

        final FastScrollbar scroller = this.scroller;
        final int minRange = scroller.minimumRange;
        final int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
        final int height = scroller.viewHeight;
        // An axis needs a bar only when the content is longer than the view and the view is at
        // least minimumRange.
        scroller.needVerticalScrollbar = verticalRange - height > 0 && height >= minRange;

        final int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
        final int width = scroller.viewWidth;
        final boolean needHorizontal = horizontalRange - width > 0 && width >= minRange;
        scroller.needHorizontalScrollbar = needHorizontal;
        boolean needVertical = scroller.needVerticalScrollbar;
        // With no bar needed, the scroller moves to state 0 if it is not there already.
        if (!needVertical && !needHorizontal) {
            if (scroller.state != 0) {
                scroller.setState(0);
                return;
            }
            return;
        }

        if (needVertical) {
            final float heightFraction = height;
            // Example: height 1000, range 4000, offset 1000 gives (500 + 1000) * 1000 / 4000 = 375
            // as the centre.
            scroller.verticalThumbCenterY = (int) ((heightFraction / 2f + scrollOffsetY) * heightFraction / verticalRange);
            // Same example: min(1000, 1000000 / 4000) gives a thumb of 250. This int product
            // overflows for sizes above 46340.
            scroller.verticalThumbHeight = Math.min(height, (height * height) / verticalRange);
        }

        if (scroller.needHorizontalScrollbar) {
            final float widthFraction = width;
            scroller.horizontalThumbCenterX = (int) ((widthFraction / 2f + scrollOffsetX) * widthFraction / horizontalRange);
            scroller.horizontalThumbWidth = Math.min(width, (width * width) / horizontalRange);
        }

        int state = scroller.state;
        // States other than 0 and 1 are left unchanged here.
        if (state == 0 || state == 1) {
            scroller.setState(1);
        }
    }
}
