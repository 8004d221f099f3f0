/*
 * Single callback that receives the updated item; implementers decide how to persist it.
 */
package unnamed;

/**
 * Saves a {@link PickerState} after its text was set.
 */
public interface PickerStateUpdater {
    void update(PickerState item);
}
