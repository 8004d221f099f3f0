/*
 * A RatingBar whose measured width is replaced by the width of one copy of a bitmap per star. The
 * bitmap comes from a ResultReceiver helper that the constructor builds. onMeasure lets RatingBar
 * measure first, and only when the helper holds a bitmap does it swap in the new width while
 * keeping the measured height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public final class BitmapRatingBar extends RatingBar {
    public final ResultReceiver bitmapHelper;

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Bitmap bitmap = (Bitmap) this.bitmapHelper.bitmap;
        if (bitmap != null) {
            int numStars = this.getNumStars();
            int bitmapWidth = bitmap.getWidth();

            // With 5 stars and a 24-pixel-wide bitmap this asks for 120 pixels, and
            // resolveSizeAndState then fits that request to the parent's width spec.
            int receivedWidth = bitmapWidth * numStars;
            int t = View.resolveSizeAndState(receivedWidth, widthMeasureSpec, 0);
            int t2 = getMeasuredHeight();
            this.setMeasuredDimension(t, t2);
        }
    }

    public BitmapRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969687);

        androidx.appcompat.widget.ThemeUtils.checkAppCompatTheme(this, this.getContext());

        this.bitmapHelper = new ResultReceiver(this);
        // The same constant that goes to the super constructor goes to init here, so the view and
        // the helper read their attributes the same way.
        this.bitmapHelper.init(attrs, 2130969687);
    }
}
