/*
 * Saved-state type whose constructor reads nothing from the parcel it is given.
 */
package unnamed;

import android.os.Parcel;

/**
 * A library saved state that reads itself from a parcel, as {@link ParcelCreatorFactory} builds it
 * for every mode it does not name; the library reads its fields when the app runs.
 */
public class ExtraState {
    public ExtraState(Parcel source) {
    }
}
