package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration {
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    public void onDrawOver(Canvas c, RecyclerView parent) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        // View layout params must be MarginParams or this throws ClassCastException.
        MarginParams lp = (MarginParams) view.getLayoutParams();
        lp.holder.refreshOffsets();
        // Offsets are always zero here.
        outRect.set(0,0,0,0);
    }

}
