package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager listener that hears of scroll state changes and page selection only.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    void onStateChanged(int state);

    /** The page at this position has become the selected one. */
    void releaseItemView(int position);

    @Override
    default void onPageScrollStateChanged(int state) {
        onStateChanged(state);
    }

    @Override
    default void onPageSelected(int position) {
        releaseItemView(position);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
