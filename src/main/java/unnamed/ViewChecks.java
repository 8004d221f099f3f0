/*
 * Holds a single static check on an EditText's input type.
 */
package unnamed;

import android.widget.EditText;

/**
 * Checks on views.
 */
public final class ViewChecks {
    private ViewChecks() {
    }

    /**
     * @return true unless the edit text's input type is TYPE_NULL (a read-only dropdown)
     */
    public static boolean isEditable(EditText editText) {
        // InputType.TYPE_NULL is 0, so any other input type counts as editable.
        return editText.getInputType() != 0;
    }
}
