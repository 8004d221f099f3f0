/*
 * Draws a divider under preference rows in a RecyclerView and reserves room for it. getItemOffsets
 * and onDrawOver both ask shouldDrawDivider, so the space reserved and the space drawn match.
 * divider and dividerHeight are public fields set from outside. While divider is null, nothing is
 * drawn, but rows that qualify still get dividerHeight of offset.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionDividerDecoration extends ItemDecoration {
    public Drawable divider;
    public int dividerHeight;
    public boolean includeLastItem;

    public final PreferenceFragmentCompat sectionAdapter;

    public SectionDividerDecoration(PreferenceFragmentCompat sectionAdapter) {
        includeLastItem = true;
        this.sectionAdapter = sectionAdapter;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent) {
        if (divider == null) return;

        final int childCount = parent.getChildCount();
        int width = parent.getWidth();

        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            if (shouldDrawDivider(view, parent)) {
                final int top = (int) view.getY();
                final int bottom = top + view.getHeight();
                // The divider spans the full width, just below the child. Example: a child at
                // y=100 and height 48 with dividerHeight 2 gives bounds (0, 148, width, 150). getY
                // includes any translation, so the divider follows animated rows.
                divider.setBounds(0, bottom, width, bottom + dividerHeight);
                divider.draw(c);
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent,
            RecyclerView.State state) {
        if (shouldDrawDivider(view, parent)) {
            rect.bottom = dividerHeight;
        }
    }

    /**
     * Only PreferenceViewHolder rows with dividerBelow qualify. The last attached child follows
     * includeLastItem, and any other row follows the next row's dividerAbove flag.
     */
    public final boolean shouldDrawDivider(View view, RecyclerView parent) {
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (!(viewHolder instanceof final PreferenceViewHolder holder) ||
                !holder.dividerBelow) {
            return false;
        }

        final boolean lastInSection = includeLastItem;

        final int index = parent.indexOfChild(view);
        // The last attached child has no next row to check, so it follows includeLastItem, which
        // the constructor sets to true. This is the last child on screen, not the last adapter
        // item.
        if (index >= parent.getChildCount() - 1) return lastInSection;

        final View next = parent.getChildAt(index + 1);
        final RecyclerView.ViewHolder nextHolder = parent.getChildViewHolder(next);
        // The next row must also be a PreferenceViewHolder with dividerAbove set; any other holder
        // type blocks the divider.
        return (nextHolder instanceof PreferenceViewHolder && ((PreferenceViewHolder) nextHolder).dividerAbove);
    }
}
