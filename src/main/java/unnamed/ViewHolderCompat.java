package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing to RecyclerView.ViewHolder; it only passes the view to its constructor.
 */
public final class ViewHolderCompat extends RecyclerView.ViewHolder {
    public ViewHolderCompat(View view) {
        super(view);
    }
}
