/*
 * Caches child views of a preference row by id in a SparseArray. The constructor fills it with the
 * title, summary, icon, icon frame and one app-defined id, and records the row's background and
 * title text colors as they were at that moment.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public boolean dividerAbove;
    public boolean dividerBelow;
    public final SparseArray views = new SparseArray<>(4);
    public final Drawable background;
    public ColorStateList titleTextColors;

    public PreferenceViewHolder(View view) {
        super(view);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        this.views.put(android.R.id.title, titleView);
        this.views.put(android.R.id.summary, view.findViewById(android.R.id.summary));
        this.views.put(android.R.id.icon, view.findViewById(android.R.id.icon));
        this.views.put(2131362190, view.findViewById(2131362190));
        this.views.put(android.R.id.icon_frame, view.findViewById(android.R.id.icon_frame));
        this.background = view.getBackground();
        // A row without a title view leaves titleTextColors null.
        if (titleView != null) {
            this.titleTextColors = titleView.getTextColors();
        }
    }

    // Returns a cached child view, looking it up in the item view and caching it on a miss.
    public final View getView(int i2) {
        View view2 = (View) this.views.get(i2);
        // Ids not found in the constructor were stored as null, which counts as a miss here, so
        // each call for them repeats findViewById. A null result is returned without being cached.
        if (view2 != null) {
            return view2;
        }
        View findViewById = this.itemView.findViewById(i2);
        if (findViewById != null) {
            this.views.put(i2, findViewById);
        }
        return findViewById;
    }
}
