/*
 * Base type that carries one timestamp for sorting.
 */
package unnamed;

/**
 * Something that happens at a time; sorted by that time.
 */
public class TimedEntry {
    public long time;
}
