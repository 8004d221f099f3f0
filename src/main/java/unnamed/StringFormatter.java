/*
 * Static helpers for blending numbers, reading an input field's text and combining hash codes. The
 * constructor is protected, so only subclasses create instances.
 */
package unnamed;

import android.widget.EditText;

/**
 * Text and number helpers; the base of ValueWrapper, a record.
 */
public class StringFormatter {

    protected StringFormatter() {
    }

    /**
     * @return base plus fraction of the way from start to end, as colour evaluators blend channels
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        // Example: interpolate(10, 2, 0.5, 2) gives (10 - 2) * 0.5 + 2 = 6.
        return (end - start) * fraction + base;
    }

    /**
     * @return the text of the field, or an empty string when it has none
     */
    public static String textOf(EditText editText) {
        // A null Editable becomes "", so callers can parse or compare the result without a null
        // check.
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    /** One step of a 31-based hash code: (hash + the string's hash code) times the multiplier. */
    public static int addHash(int hash, int multiplier, String value) {
        // Example: addHash(0, 31, "a") gives (0 + 97) * 31 = 3007.
        return (hash + value.hashCode()) * multiplier;
    }
}
