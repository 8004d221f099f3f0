/*
 * A mutable holder of one nullable boxed Long kept as saved state.
 */
package unnamed;

/**
 * A library saved state holding one Long, as {@link ParcelCreatorFactory} mode 1 reads it.
 */
public class LongState {
    public Long state;
}
