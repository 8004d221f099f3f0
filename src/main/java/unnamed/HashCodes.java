/*
 * Computes a set's hash code without depending on the order of iteration.
 */
package unnamed;

import java.util.Set;

/** Guava's Sets.hashCodeImpl (package-private there). */
public final class HashCodes {
    private HashCodes() {
    }

    /** The sum of the elements' hash codes, 0 for a null element. */
    public static int hashCodeOf(Set set) {
        int hashCode = 0;
        for (Object element : set) {
            // The sum wraps on overflow. For example, elements hashing to 3 and 5 give 8, and null
            // adds 0.
            hashCode += element != null ? element.hashCode() : 0;
        }
        return hashCode;
    }
}
