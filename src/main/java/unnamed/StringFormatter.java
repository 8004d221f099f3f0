package unnamed;

import android.widget.EditText;

/**
 * Text helpers.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * @return the text of the field, or an empty string when it has none
     */
    public static String textOf(EditText editText) {
        return editText.getText() != null ? editText.getText().toString() : "";
    }
}
