/*
 * Holds two values with null-aware equality and hashing.
 */
package unnamed;

import java.util.Objects;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object obj, Object obj2) {
        first = obj;
        second = obj2;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Object obj2 = ((Pair2) obj).first;
        Object obj3 = ((Pair2) obj).second;
        // Objects.equals accepts nulls, so two pairs of nulls are equal, while any non-Pair2,
        // including null, is not.
        return Objects.equals(obj2, first)
                && Objects.equals(obj3, second);
    }

    public final int hashCode() {
        Object obj = this.first;
        int i2 = 0;
        int i = obj == null ? 0 : obj.hashCode();
        obj = this.second;
        if (obj != null) {
            i2 = obj.hashCode();
        }
        // This is the XOR of the element hashes, so swapped pairs collide and new Pair2(x, x)
        // hashes to 0.
        return i ^ i2;
    }

    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }

}
