/*
 * One Parcelable.Creator that, by the mode fixed at construction, rebuilds one of several
 * saved-state types from a parcel and allocates arrays of that same type. Modes 0 to 4 each map to
 * a fixed class, and any other mode falls back to ExtraState in both methods, so createFromParcel
 * and newArray agree on the type. Each case must read values in exactly the order the matching
 * writer wrote them, since a parcel is read sequentially.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorFactory implements Parcelable.Creator
{
    public final int mode;

    public ParcelCreatorFactory(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        switch (mode)
        {
            case 3:
            {
                ListState savedState = new ListState();
                savedState.position = parcel.readInt();
                savedState.offset = parcel.readInt();
                // A count of zero or less skips reading an array and leaves checkedItemIds unset
                // here, though the count itself is still kept; the heights below follow the same
                // rule.
                int checkedItemLength = parcel.readInt();
                savedState.checkedItems = checkedItemLength;
                if (checkedItemLength > 0)
                {
                    savedState.checkedItemIds = new int[checkedItemLength];
                    parcel.readIntArray(savedState.checkedItemIds);
                }

                int checkedItemPositionsLength = parcel.readInt();
                savedState.checkedItemsHeights = checkedItemPositionsLength;
                if (checkedItemPositionsLength > 0)
                {
                    savedState.checkedItemHeights = new int[checkedItemPositionsLength];
                    parcel.readIntArray(savedState.checkedItemHeights);
                }

                // Booleans travel as ints, and only the value 1 reads as true.
                savedState.categoryExpanded = parcel.readInt() == 1;
                savedState.sortBatteryExpanded = parcel.readInt() == 1;
                savedState.scrollToForce = parcel.readInt() == 1;
                savedState.searchStrings = parcel.readArrayList(SelectionState.class.getClassLoader());
                return savedState;
            }
            case 4:
                // Java evaluates the four reads left to right, so constructor arguments take the
                // parcel's ints in written order.
                return new RangeState(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            default:
            {
                ExtraState savedState = new ExtraState(parcel);
                return savedState;
            }
            case 2:
            {
                SelectionState savedState = new SelectionState();
                savedState.position = parcel.readInt();
                savedState.offset = parcel.readInt();
                savedState.restoreEditText = parcel.readInt() == 1;
                int listLength = parcel.readInt();
                // As in mode 3, a non-positive length reads no array and leaves list unset.
                if (listLength > 0)
                {
                    savedState.list = new int[listLength];
                    parcel.readIntArray(savedState.list);
                }

                return savedState;
            }
            case 1:
            {
                LongState savedState = new LongState();
                // readValue returns null when a null was written, so state may be null.
                savedState.state = (Long) parcel.readValue(Long.class.getClassLoader());
                return savedState;
            }
            case 0:
                return new ViewSavedState(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size)
    {
        switch (mode)
        {
            case 3:
                return new ListState[size];
            case 4:
                return new RangeState[size];
            default:
                return new ExtraState[size];
            case 2:
                return new SelectionState[size];
            case 1:
                return new LongState[size];
            case 0:
                return new ViewSavedState[size];
        }
    }
}
