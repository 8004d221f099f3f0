package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable.Creator that several saved states share, told apart by kind; kind 5, the only one
 * here, reads a {@link ToggleSavedState}.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new ToggleSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new ToggleSavedState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new ToggleSavedState[size];
    }
}
