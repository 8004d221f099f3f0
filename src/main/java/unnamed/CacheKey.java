/*
 * Immutable key made of an int and a boolean. Two keys are equal only when the class matches
 * exactly and both fields agree; DEFAULT is (0, false).
 */
package unnamed;

public final class CacheKey {
    public static final CacheKey DEFAULT = new CacheKey(0, false);
    public final int value;
    public final boolean flag;

    public CacheKey(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return this.value == cacheKey.value && this.flag == cacheKey.flag;
    }

    @Override
    public final int hashCode() {
        // Packs the flag into the low bit: (3, true) gives 7 and (3, false) gives 6.
        return (this.value << 1) + (this.flag ? 1 : 0);
    }
}
