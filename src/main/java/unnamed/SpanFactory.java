/*
 * Implements a ViewPager page transformer whose animation is fixed by kind when the object is
 * built. The pager calls transformPage for every page on each scroll step with its position, and
 * the call is routed to one of three static routines that set alpha, translation, rotation or
 * scale on the page view. In all three, pages more than one page away from the centre are made
 * fully transparent.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A merged helper: each user reads only the members of its own shape. As the emoji processor's
 * span factory it is only held. As a tab pager's page transformer, kind picks the animation
 * named by the "key_tab_animation" setting: 4 tab_animation_depth, 15 tab_animation_flip,
 * 20 tab_animation_gate; other kinds leave the pages as they are.
 */
public class SpanFactory implements ViewPager.PageTransformer {

    /** The smallest scale of a page moving out in the depth animation. */
    private static final float DEPTH_MIN_SCALE = 0.75f;

    public final int kind;
    public final boolean flag;

    public SpanFactory(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * @param position the page's place relative to the centre: 0 shown, -1 one page to the left,
     *                 1 one page to the right
     */
    @Override
    public void transformPage(View page, float position) {
        switch (kind) {
            case 4:
                transformDepth(page, position);
                return;
            case 15:
                transformFlip(page, position);
                return;
            case 20:
                transformGate(page, position);
                return;
            // Any other kind leaves every property as the pager last set it.
            default:
        }
    }

    /**
     * The page going left slides away as usual; the page coming from the right waits behind it,
     * fading in and growing from 3/4 of its size.
     */
    private static void transformDepth(View page, float position) {
        // Out-of-range pages are hidden by alpha only; their other properties keep what the last
        // in-range call set.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setTranslationZ(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1f - position);
            // Cancels the pager's own sliding, so the page stays in place behind the other.
            page.setTranslationX(page.getWidth() * -position);
            // A negative Z keeps this page drawn beneath the outgoing page, which has Z 0.
            page.setTranslationZ(-1f);
            // Scale runs from 1 at position 0 down to 0.75 at position 1; at position 0.5 it is
            // 0.75 + 0.25 × 0.5 = 0.875.
            final float scale = DEPTH_MIN_SCALE + (1f - DEPTH_MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }

    /**
     * Both pages stay in place and turn around the vertical axis like the two faces of a card;
     * only the face turned towards the viewer is shown.
     */
    private static void transformFlip(View page, float position) {
        // Shifting by -position × width cancels the pager's slide, so both pages turn in the
        // middle of the screen.
        page.setTranslationX(-position * page.getWidth());
        page.setCameraDistance(20000f);
        // A page is visible only within half a page of the centre, where its turn of 180 ×
        // position stays under 90 degrees, so the back of the card is never drawn; at 0.5 the two
        // pages swap.
        page.setVisibility(Math.abs(position) < 0.5f ? View.VISIBLE : View.INVISIBLE);
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f);
            page.setRotationY(180f * position);
        }
    }

    /**
     * The pages open and close like two gate leaves hinged on the outer edges of the screen.
     */
    private static void transformGate(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            // The left page hinges on its left edge; its turn grows with distance, e.g. 45 degrees
            // at position -0.5 and 90 at -1.
            page.setPivotX(0f);
            page.setRotationY(90f * Math.abs(position));
        } else {
            page.setAlpha(1f);
            page.setPivotX(page.getWidth());
            // The right page hinges on its right edge and turns the opposite way, so the two
            // leaves mirror each other.
            page.setRotationY(-90f * Math.abs(position));
        }
    }
}
