/*
 * Three public fields that the observer reads and writes directly: the cursor, whether a change
 * should requery, and whether it did.
 */
package unnamed;

import android.database.Cursor;

/**
 * The cursor state of a list adapter, the part of androidx CursorAdapter (protected fields) that
 * DispatchingContentObserver kind 1 reads and writes.
 */
public class SimpleCursorHolder {
    public boolean requeryOnChange;
    public Cursor cursor;
    public boolean requeried;
}
