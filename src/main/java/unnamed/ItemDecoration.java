/*
 * A RecyclerView decoration base class that draws nothing and gives every item a zero inset on all
 * sides. The two-argument onDraw and onDrawOver are empty hooks for subclasses to fill.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration extends RecyclerView.ItemDecoration {
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    public void onDrawOver(Canvas c, RecyclerView parent) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // View layout params must be RecyclerView.LayoutParams or this throws ClassCastException.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewLayoutPosition();
        outRect.set(0,0,0,0);
    }

}
