/*
 * Mutable item whose text is null until it is set.
 */
package unnamed;

/**
 * An item whose text a {@link TextSetterAdapter} sets from an entered string.
 */
public class PickerState {
    public String text;
}
