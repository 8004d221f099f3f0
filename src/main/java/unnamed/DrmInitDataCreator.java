/*
 * Android's Parcelable machinery calls createFromParcel to rebuild a FlagSavedState from saved
 * data, and newArray for typed arrays, whose entries start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable.Creator that several classes share, told apart by kind; kind 25, the only one
 * here, reads a {@link FlagSavedState}.
 */
public final class DrmInitDataCreator implements Parcelable.Creator {
    public final int kind;

    public DrmInitDataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new FlagSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new FlagSavedState[size];
    }
}
