/*
 * Holds one public array of thirteen integer constants in a fixed order; code that reads it by
 * index depends on that order, so entries must not be reordered or removed.
 */
package unnamed;

public abstract class ThemeAttrs2 {
        public static final int[] attrs = new int[] {
                16843071,
                16843072,

                2130968743,
                2130968744,
                2130968745,
                2130968747,
                2130968748,
                2130968749,
                2130968943,

                2130968944,
                2130968946,
                2130968947,
                2130968949 };

    }
