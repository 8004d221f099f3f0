/*
 * Configures the shared input dialog for numeric entry: a digits-only keyboard, and task 26 for
 * the keyboard action.
 */
package unnamed;

import android.text.InputType;

/**
 * A dialog that edits a whole number.
 */
public class ValueEditFragment extends InputDialogFragment {

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    /** Any task number DispatchRunnable2 does not name runs its default: the value dialog. */
    @Override
    protected int getKeyboardTask() {
        return 26;
    }
}
