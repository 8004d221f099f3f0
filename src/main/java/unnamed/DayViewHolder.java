/*
 * Row holder for a year grid that keeps its text view, so the adapter can set the year text
 * without searching the view.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Material YearGridAdapter.ViewHolder (its constructor is not public in the library): the text
 * view of one year.
 */
public class DayViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public DayViewHolder(TextView view) {
        super(view);
        this.textView = view;
    }
}
