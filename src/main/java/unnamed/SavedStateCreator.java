package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable.Creator that several saved states share, told apart by kind; kind 8, the only one
 * here, reads a {@link SavedPageState}.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new SavedPageState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new SavedPageState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedPageState[size];
    }
}
