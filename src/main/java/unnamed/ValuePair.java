/*
 * Holds two seek points. Equality and hash codes compare both points in order, so first and second
 * must be non-null.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

/**
 * An immutable pair of values.
 */
public final class ValuePair {
    public final SeekPoint first;
    public final SeekPoint second;

    public ValuePair(final SeekPoint first, final SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        final ValuePair other = (ValuePair) obj;
        // Order matters: (a, b) does not equal (b, a) unless a equals b.
        return this.first.equals(other.first) && this.second.equals(other.second);
    }

    @Override
    public int hashCode() {
        int hashCode = this.first.hashCode();
        // This combines the two hashes as 31 times the hash of first, plus the hash of second.
        hashCode = 31 * hashCode + this.second.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        // Equal points print once. For example, with equal points a and a the result is "[a]";
        // otherwise it is "[a, b]".
        return "[" + this.first + (this.first.equals(this.second) ? "" : ", " + this.second) + "]";
    }
}
