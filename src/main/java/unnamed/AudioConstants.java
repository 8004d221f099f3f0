/*
 * One static search over sorted long arrays, built on Arrays.binarySearch.
 */
package unnamed;

import java.util.Arrays;

/**
 * Array helpers of the media code (media3's Util).
 */
public final class AudioConstants {

    private AudioConstants() {
    }

    /**
     * Index of the first element greater than value, or of the last element equal to value when
     * inclusive. Returns array.length when every element is smaller.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // When the value is missing, ~index is the insertion point: 4 in [1, 3, 3, 5] gives 3,
            // whatever inclusive is.
            return ~index;
        }
        // For 3 in [1, 3, 3, 5] this stops at 3, so the result is 2 when inclusive and 3
        // otherwise.
        while (++index < array.length && array[index] == value) {
            // Skip to past the last equal element.
        }
        return inclusive ? index - 1 : index;
    }
}
