/*
 * Saved view state that carries one extra Parcelable after the superclass state. writeToParcel
 * writes it last, and the Parcel constructor reads it back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.recyclerview.widget.RecyclerView;

public final class SavedPageState extends AbsSavedState {
    public static final android.os.Parcelable.Creator<SavedPageState> CREATOR = new SavedStateCreator(8);

    public Parcelable state;

    public SavedPageState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // A null loader falls back to the RecyclerView.LayoutManager class loader for reading the
        // nested state.
        if (loader == null) {
            loader = RecyclerView.LayoutManager.class.getClassLoader();
        }
        this.state = source.readParcelable(loader);
    }

    public SavedPageState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.state, 0);
    }
}
