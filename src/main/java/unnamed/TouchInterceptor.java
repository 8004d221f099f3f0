/*
 * Contract a RecyclerView touch handler implements, shaped like RecyclerView.OnItemTouchListener's
 * three methods.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface TouchInterceptor {
	boolean intercept(RecyclerView recyclerView, MotionEvent motionEvent);

	void handleTouch(MotionEvent motionEvent);

	void setDisallowIntercept(boolean disallowIntercept);
}
