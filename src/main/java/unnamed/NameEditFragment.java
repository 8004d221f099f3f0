/*
 * An input dialog for a name whose field takes text with sentence capitalisation, together with a
 * fixed keyboard task code.
 */
package unnamed;

import android.text.InputType;

/**
 * A dialog that edits a name, such as the label of a timer or stopwatch.
 */
public class NameEditFragment extends InputDialogFragment {

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }

    @Override
    protected int getKeyboardTask() {
        return 22;
    }
}
