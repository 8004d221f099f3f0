/*
 * Carries one checked flag through view state saving. The flag is written as an int after the
 * superclass state and read back in the same order, with 1 meaning true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class FlagSavedState extends AbsSavedState {

   public static final Parcelable.Creator<FlagSavedState> CREATOR = new DrmInitDataCreator(25);
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.checked ? 1 : 0);
   }

    public FlagSavedState(Parcel source) {
      super(source);
      if (source.readInt() == 1) {
         this.checked = true;
      }

   }

    public FlagSavedState() {
      super(AbsSavedState.EMPTY_STATE);
      this.checked = false;
   }
}
