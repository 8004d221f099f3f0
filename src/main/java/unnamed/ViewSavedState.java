/*
 * Saved view state that writes three ints (position, offset, extent) after the superclass state.
 * The Parcel constructor reads them in the same order that writeToParcel writes them, so both must
 * change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * Saved state of a view that keeps its position, offset and extent.
 */
public final class ViewSavedState extends AbsSavedState {
    public ViewSavedState(Parcel parcel) {
        super(parcel);
        position = parcel.readInt();
        offset = parcel.readInt();
        extent = parcel.readInt();
    }

    /**
     * A state built this way keeps 0 in all three fields until they are set.
     */
    public ViewSavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(position);
        parcel.writeInt(offset);
        parcel.writeInt(extent);
    }

    public int position;
    public int offset;
    public int extent;

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelCreatorFactory(0);
}
