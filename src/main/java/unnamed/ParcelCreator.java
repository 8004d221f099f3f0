/*
 * Serves two Parcelable types from one class: kind 10 yields DrmInitData, and every other kind
 * yields SchemeData, in both methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable creators of the DRM init data (kind 10) and of its scheme data (kind 11). */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return kind == 10 ? new DrmInitData(parcel) : new SchemeData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // The array type must follow the same kind test as createFromParcel, or the typed arrays
        // would not match.
        return kind == 10 ? new DrmInitData[size] : new SchemeData[size];
    }
}
