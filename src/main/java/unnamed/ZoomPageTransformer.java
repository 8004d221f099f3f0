/*
 * Scales, fades and shifts each pager page according to its distance from the centre. Pages more
 * than one page away are made invisible.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A merged helper: each user reads only the members of its own shape. As the voice controller of
 * ObfuscatedHolder it only has to be present. As a tab pager's page transformer it is the
 * "tab_animation_zoom_out" animation.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    /** The smallest scale and alpha of a page while it moves. */
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    public final int kind;

    public ZoomPageTransformer(int kind) {
        this.kind = kind;
    }

    /**
     * Moving pages shrink to 85 % and fade to half, and are drawn closer together so that both
     * stay in view.
     *
     * @param position the page's place relative to the centre: 0 shown, -1 one page to the left,
     *                 1 one page to the right
     */
    @Override
    public void transformPage(View page, float position) {
        // Far pages only get their alpha set; their scale and translation stay as they were last
        // set.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Scale is 1 minus the distance, floored at 0.85: position 0.1 gives 0.9, and position 0.5
        // gives 0.85.
        final float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
        final float verticalMargin = page.getHeight() * (1f - scale) / 2f;
        final float horizontalMargin = page.getWidth() * (1f - scale) / 2f;
        // For a 1080 by 1920 page at scale 0.85, the margins are 144 vertical and 81 horizontal. A
        // left page therefore shifts by 81 − 72 = 9, and a right page by −9.
        page.setTranslationX(position < 0
                ? horizontalMargin - verticalMargin / 2f
                : -horizontalMargin + verticalMargin / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Alpha maps scale 0.85 to 1 onto 0.5 to 1: scale 0.9 gives 0.5 + (0.05 / 0.15) × 0.5 ≈
        // 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA));
    }
}
