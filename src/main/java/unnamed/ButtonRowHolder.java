/*
 * RecyclerView holder with public fields for the row's primary, secondary and fallback button
 * views; the constructor sets none of them.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row with a primary and a secondary button; fallbackButton stands in for the secondary
 * one while it is hidden.
 */
public class ButtonRowHolder extends RecyclerView.ViewHolder {
    public View primaryButton;
    public View secondaryButton;
    public View fallbackButton;

    public ButtonRowHolder(View itemView) {
        super(itemView);
    }
}
