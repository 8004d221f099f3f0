/*
 * Immutable value that pairs an int key with a boolean; equality and hashing use both fields.
 */
package unnamed;

public final class KeyFlagPair {

    public final int key;
    public final boolean enabled;

    public KeyFlagPair(int key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            KeyFlagPair list = (KeyFlagPair)object;
            return this.key == list.key && this.enabled == list.enabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Key 5 enabled hashes to 5*31+1 = 156, and the same key disabled gives 155.
        return this.key * 31 + (this.enabled ? 1 : 0);
    }
}
