/*
 * View saved state that carries one checked flag across save and restore. The flag is written
 * after the superclass state as an int, and it is read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class ToggleSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ToggleSavedState> CREATOR = new SavedStateCreator(5);
    /**
     * Written as 1 for true and 0 for false; on reading, any value other than 1 restores as false.
     */
    public boolean checked;

    public ToggleSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        loader = loader != null ? loader : ToggleSavedState.class.getClassLoader();
        boolean isChecked = true;
        if (in.readInt() != 1) {
            isChecked = false;
        }
        this.checked = isChecked;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Used when saving; checked stays false until the caller sets it.
     */
    public ToggleSavedState(Parcelable superState) {
        super(superState);
    }
}
