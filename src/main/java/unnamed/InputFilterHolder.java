/*
 * Holds the input filters that cap a tag name at 20 characters.
 */
package unnamed;

import android.text.InputFilter;

/**
 * The filters of a tag name's input: at most 20 characters.
 */
public final class InputFilterHolder {
    public static final int MAX_LENGTH = 20;
    /**
     * Shared across all inputs; LengthFilter cuts off anything typed or pasted beyond the cap.
     */
    public static final InputFilter[] FILTERS = {new InputFilter.LengthFilter(MAX_LENGTH)};

    private InputFilterHolder() {
    }
}
