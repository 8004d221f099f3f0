/*
 * Holds one lap row's binding and sets the typefaces of its three text views once, at
 * construction, so later binds of the row need not set them again.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the lap list: the lap number in the bold typeface, the lap and total times in the
 * regular one.
 */
public final class LapViewHolder extends RecyclerView.ViewHolder {
    public final PickerBinding binding;

    public LapViewHolder(PickerBinding binding, Typeface boldTypeface, Typeface regularTypeface) {
        // The binding's root view becomes the holder's item view.
        super(binding.root);
        // Kept so that the row's number and time texts can be filled on each bind.
        this.binding = binding;
        ((TextView) binding.numberText).setTypeface(boldTypeface);
        ((TextView) binding.lapTimeText).setTypeface(regularTypeface);
        ((TextView) binding.totalTimeText).setTypeface(regularTypeface);
    }
}
