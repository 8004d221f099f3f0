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

    /** One step of a 31-based hash code: (hash + the string's hash code) times the multiplier. */
    public static int addHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
