package unnamed;

import android.text.InputFilter;

/**
 * The filters of a tag name's input: at most 20 characters.
 */
public final class InputFilterHolder {
    public static final InputFilter[] FILTERS = {new InputFilter.LengthFilter(20)};

    private InputFilterHolder() {
    }
}
