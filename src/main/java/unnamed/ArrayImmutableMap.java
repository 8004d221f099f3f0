package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import com.google.common.collect.UnmodifiableIterator;

/**
 * An immutable map backed by an array of alternating keys and values and an optional hash table.
 */
public final class ArrayImmutableMap implements Map, Serializable {
  /** Object array interleaving immutable keys and their values.
   * EVEN indices hold keys; ODD indices hold values. */
  public final transient Object[] alternatingEntries;
  /** Total number of key-value pairs this map contains. */
  public final transient int entryCount;
  /** Cached key view, created on the first call to {@link #keySet()}. */
  public transient ImmutableKeySet keySetCache;
  /** Cached entry view, created on the first call to {@link #entrySet()}. */
  public transient ImmutableEntrySet entrySetCache;
  /** Cached values view, created on the first call to {@link #values()}. */
  public transient KeysOrValuesList valuesCache;
  /** Open-addressed hash table used for key lookups.
   * It is a {@code byte[]}, {@code short[]}, or {@code int[]}.
   * Each cell holds the index into {@link #alternatingEntries} where the corresponding key is stored.
   * Empty cells are filled with {@code (byte/short/int) -1}.
   * May be {@code null}; a single-entry map is looked up without it. */
  public final transient Object hashTable;
  /**
   * Shared empty instance with no hash table and zero entries, so get returns null without
   * probing.
   */
  public static final ArrayImmutableMap EMPTY;

  static { EMPTY = new ArrayImmutableMap(null, new Object[0], 0); }


  public ArrayImmutableMap(Object hashTable, Object[] entries, int size) {
    this.hashTable = hashTable;
    this.alternatingEntries = entries;
    this.entryCount = size;
  }

  /**
   * Returns an immutable map containing the same entries as {@code map}. An unsorted instance of this class
   * is returned as is.
   */
  public static ArrayImmutableMap copyOf(Map map) {
    // The same instance is returned rather than copied, since it cannot be changed.
    if ((map instanceof ArrayImmutableMap) && !(map instanceof SortedMap)) {
      ArrayImmutableMap kvMap = (ArrayImmutableMap) map;
      return kvMap;
    }

    Set set = map.entrySet();
    // Falls back to an initial capacity of 4 when entrySet returns null.
    int capacity = (set != null) ? set.size() : 4;
    MapBuilder builder = new MapBuilder(capacity, 3);
    builder.putEntries(set);
    return builder.build(true);
  }

  @Override
  public final ObjectSet entrySet() {
    ObjectSet result = entrySetCache;
    // Created lazily without locking. Concurrent first calls may each build a view, and the last
    // write is kept.
    return (result != null) ? result : (entrySetCache = new ImmutableEntrySet(this, alternatingEntries, entryCount));
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean containsKey(Object key) {
    // A key mapped to null would read as absent, because get uses null to mean missing.
    return get(key) != null;
  }

  @Override
  public final boolean containsValue(Object value) {
    return values().contains(value);
  }

  @Override
  public final boolean equals(Object object) {
    return DurationFormatter.mapEquals(this, object);
  }

  /**
   * Null keys are never found. A single entry is compared directly. Otherwise the table is probed
   * linearly from the smeared hash until the key or an empty cell turns up.
   */
  @Override public final Object get(Object key){
    if (key == null){
      return null;
    }

    Object entryToReturn;
    if (entryCount == 1) {
      Object k = alternatingEntries[0];
      Objects.requireNonNull(k);
      if (k.equals(key)) {
        entryToReturn = alternatingEntries[1];
        Objects.requireNonNull(entryToReturn);
      } else {
        entryToReturn = null;
      }
    } else {
      Object tab = hashTable;
      // With no table and not exactly one entry, every lookup misses.
      if (tab == null) {
        entryToReturn = null;
      } else if (tab instanceof byte[]) {
        byte[] hashTable = (byte[]) tab;
        // The mask needs a power-of-two table length. The loop ends only if at least one cell is
        // empty.
        int mask = hashTable.length - 1;
        int h = FontRetrievalCallback.smear(key.hashCode());
        for (int i = h; ; i++) {
          int iwrap = i & mask;

          // Byte cells can address indices 0 to 254, because 0xFF marks an empty cell.
          int index = hashTable[iwrap] & 0xFF; // make unsigned
          if (index == 0xFF) {
            entryToReturn = null;
            break;
          } else if (key.equals(alternatingEntries[index])) {
            // Keys sit at even indices, so index ^ 1 is the value slot: a key at 6 has its value
            // at 7.
            entryToReturn = alternatingEntries[index ^ 1];
            break;
          }
        }
      } else if (tab instanceof short[]) {
        short[] hashTable = (short[]) tab;
        int mask = hashTable.length - 1;
        int h = FontRetrievalCallback.smear(key.hashCode());
        for (int i = h; ; i++) {
          int iwrap = i & mask;

          // 0xFFFF marks an empty cell, so short tables address indices up to 65534.
          int index = hashTable[iwrap] & 0xFFFF; // make unsigned
          if (index == 0xFFFF) {
            entryToReturn = null;
            break;
          } else if (key.equals(alternatingEntries[index])) {
            entryToReturn = alternatingEntries[index ^ 1];
            break;
          }
        }
      } else {
        int[] hashTable = (int[]) tab;
        int mask = hashTable.length - 1;
        int h = FontRetrievalCallback.smear(key.hashCode());
        for (int i = h; ; i++) {
          int iwrap = i & mask;

          int index = hashTable[iwrap];
          if (index == -1) {
            entryToReturn = null;
            break;
          } else if (key.equals(alternatingEntries[index])) {
            entryToReturn = alternatingEntries[index ^ 1];
            break;
          }
        }
      }
    }

    if (entryToReturn == null) {
      return null;
    } else {
      return entryToReturn;
    }
  }

  @Override
  public final Object getOrDefault(Object key, Object defaultValue) {
    Object result = get(key);
    return (result != null) ? result : defaultValue;
  }

  @Override
  public final int hashCode() {
    return HashCodes.hashCodeOf(entrySet());
  }

  @Override
  public final boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public final ObjectSet keySet() {
    ObjectSet result = keySetCache;
    // Offset 0 selects the keys. values uses offset 1 to read the values from the same array.
    return (result != null) ? result : (keySetCache = new ImmutableKeySet(this, new KeysOrValuesList(alternatingEntries, 0, entryCount)));
  }

  @Override
  public final Object put(Object k, Object v) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void putAll(Map map) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object remove(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final int size() {
    return entryCount;
  }

  @Override
  public final String toString() {
    ThemeUtils.checkNonNegative("size", entryCount);
    // The long multiply avoids int overflow. Capacity is eight chars per entry, capped at 2^30, so
    // 10 entries start at 80.
    StringBuilder result = new StringBuilder((int) Math.min(entryCount * 8L, 1073741824L)).append('{');
    UnmodifiableIterator it = (UnmodifiableIterator) ((ImmutableEntrySet) entrySet()).entryIterator();
    boolean first = true;
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      if (!first) {
        result.append(", ");
      }
      first = false;
      result.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return result.append('}').toString();
  }

  @Override
  public final ValueCollection values() {
    KeysOrValuesList result = valuesCache;
    return (result != null) ? result : (valuesCache = new KeysOrValuesList(alternatingEntries, 1, entryCount));
  }
}
