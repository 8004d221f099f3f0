/*
 * Builds saved states from a parcel by kind: 5 gives a ToggleSavedState and any other kind a
 * SavedPageState. newArray uses the same split for its typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable.Creator that several saved states share, told apart by kind: kind 5 reads a
 * {@link ToggleSavedState}, kind 8 a {@link SavedPageState}.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return kind == 5 ? new ToggleSavedState(source, loader) : new SavedPageState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Without a class loader, null is passed on to the state's constructor.
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 5 ? new ToggleSavedState[size] : new SavedPageState[size];
    }
}
