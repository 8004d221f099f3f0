/*
 * Key and Long value pair with equality and hashing over both fields. If this entry's value is
 * null, hashCode throws NullPointerException. equals throws if this entry's key is null, or if the
 * keys match and this entry's value is null.
 */
package unnamed;

public final class PreferenceEntry {
    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreferenceEntry)) {
            return false;
        }
        PreferenceEntry preferenceEntry = (PreferenceEntry) o;
        return this.key.equals(preferenceEntry.key) && this.value.equals(preferenceEntry.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
