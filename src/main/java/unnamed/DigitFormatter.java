/*
 * Zero-pads integers to a minimum width with the default locale, so the digits follow that locale;
 * DEFAULT is one shared instance.
 */
package unnamed;

import java.util.Locale;

/**
 * Writes numbers with the digits of the default locale.
 */
public final class DigitFormatter {
    public static final DigitFormatter DEFAULT = new DigitFormatter();

    /** @return the value with at least minDigits digits, zeros in front */
    public String getLocalizedNumber(int value, int minDigits) {
        // E.g. value 7 with minDigits 2 gives "07"; a number longer than minDigits is not cut.
        return String.format(Locale.getDefault(), "%0" + minDigits + "d", value);
    }
}
