/*
 * Abstract presenter state for a time picker: the input mode, the selected field and a helper that
 * redraws; subclasses implement setSelection.
 */
package unnamed;

/**
 * Material's time picker presenter as a double tap on its clock uses it (not public in the
 * library): the input mode (1 keyboard), the selected field and what shows them again.
 */
public abstract class ClockController {
    public int mode;
    public int selection;
    public Helper helper;

    /** Selects the field (hour or minute). */
    public abstract void setSelection(int selection);

    /** Shows the picker's current state again. */
    public interface Helper {
        void refresh();
    }
}
